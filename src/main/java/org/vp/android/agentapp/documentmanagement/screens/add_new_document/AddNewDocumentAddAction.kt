/*
 * Wraps the add callback as a no-argument function that forwards each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

internal class AddNewDocumentAddAction(
    private val onAddClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAddClick.invoke()
    }
}
