/*
 * Wraps the cancel callback as a no-argument function that forwards each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

internal class AddDocumentTopBarCancelAction(
    private val onCancelClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCancelClick()
    }
}
