/*
 * Function object whose invoke forwards each call to the delete callback unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

class DeleteDocumentAction(private val onDeleteDocumentClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDeleteDocumentClick()
    }
}
