/*
 * On a document tap, stores that document as the selected one and then shows the document options
 * dialog, in that order.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import org.vp.android.agentapp.dataModule.model.response.documents.Document

internal class DocumentsScreenSelectedDocument(private val viewModel: DocumentsScreenViewModel) : (Document) -> Unit {
    override fun invoke(document: Document) {
        viewModel.updateSelectedDocument(document)
        viewModel.showHideDocumentOptionsDialog(true)
    }
}
