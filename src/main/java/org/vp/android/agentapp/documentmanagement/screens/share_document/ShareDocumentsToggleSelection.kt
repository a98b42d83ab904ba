/*
 * Adapts a document click into the view model call that adds the document to the selection or
 * removes it.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import org.vp.android.agentapp.dataModule.model.response.documents.Document

class ShareDocumentsToggleSelection(
    private val viewModel: ShareDocumentScreenViewModel
) : (Document) -> Unit {
    override operator fun invoke(it: Document) = viewModel.addRemoveDocumentInSelection(it)
}
