/*
 * A function object that reads the selected-documents list from the share-documents screen state
 * and returns that same list unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import org.vp.android.agentapp.dataModule.model.response.documents.Document

class SelectDocumentItemListSelectedDocumentsGetter :
    (ShareDocumentsScreenState) -> List<Document> {
    override fun invoke(state: ShareDocumentsScreenState): List<Document> {
        return state.listSelectedDocuments
    }
}
