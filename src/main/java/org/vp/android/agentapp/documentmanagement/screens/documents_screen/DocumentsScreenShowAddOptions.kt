/*
 * Opens the add-document options dialog on each call by passing true to the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class DocumentsScreenShowAddOptions(private val viewModel: DocumentsScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showHideAddDocumentOptionsDialog(true)
    }
}
