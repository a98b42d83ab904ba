/*
 * Lists a folder's documents by fetching the folder contents, then the source documents for the
 * same apiSyncDate, and keeping only the source documents that the folder names. A Fail from
 * either fetch is returned at once, and otherwise the result is a new flow holding Success.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsFromFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetDocumentsFromFolderUseCase(private val repo: DocumentManagementRepository, private val callSourceDocumentsUseCase: GetSourceDocumentsUseCase) : BaseUseCase() {
    suspend operator fun invoke(request: GetDocumentsFromFolderRequest): StateFlow<Async<SourceDocumentsResponse>> {
        val result = repo.getDocumentsFromFolder(request)
        // A failed fetch is passed on, not shown as an empty folder.
        (result.value as? Fail)?.let { return MutableStateFlow(Fail(it.error)) }

        var getSourceDocumentRequest = GetSourceDocumentRequest()
        getSourceDocumentRequest.apiSyncDate = request.apiSyncDate
        val sourceDocuments = callSourceDocumentsUseCase(getSourceDocumentRequest)
        if (sourceDocuments.value is Fail) return sourceDocuments
        // value() is null unless the state is Success, so a Loading or Uninitialized source result
        // leaves documentList null rather than empty.
        val sourceDocResponse = sourceDocuments.value()
        val sourceDocResponseData = sourceDocResponse?.documents
        var documentList: MutableList<SourceDocument>? = null

        if (sourceDocResponse != null && sourceDocResponseData != null) {
            documentList = mutableListOf()
            // Example: folder documents with DMFD_NM_DM_DOC "A" and "B" and source documents "A"
            // and "C" keep only source "A"; order follows the source list, and a folder result
            // that is not Success matches nothing.
            sourceDocResponseData.forEach { source ->
                if (result.value() != null && result.value()?.documents != null
                    && result.value()!!.documents?.find { it.DMFD_NM_DM_DOC == source.TMDI_NM_DOCUMENT } != null) {
                    documentList.add(source)
                }
            }
        }
        // Success once both fetches have succeeded; if the folder has no documents, nothing matches
        // and the list is empty.
        val finalResult = Success(
            SourceDocumentsResponse(
                documents = documentList
            )
        )
        return MutableStateFlow(finalResult)
    }
}
