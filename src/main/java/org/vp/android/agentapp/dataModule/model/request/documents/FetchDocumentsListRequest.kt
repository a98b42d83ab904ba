/*
 * Wraps a list of Document models. The default is a new empty mutable list exposed as a read-only
 * List, so an instance built with no arguments holds zero documents.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document

data class FetchDocumentsListRequest(
    val listDocuments: List<Document> = mutableListOf()
):BaseRequest()
