/*
 * A selector that returns the share-documents screen state's list of selected documents exactly as
 * stored, with no copy or filtering.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import org.vp.android.agentapp.dataModule.model.response.documents.Document

class FetchListSelectedDocumentsGetter : (ShareDocumentsScreenState) -> List<Document> {
    override fun invoke(state: ShareDocumentsScreenState): List<Document> {
        return state.listSelectedDocuments
    }
}
