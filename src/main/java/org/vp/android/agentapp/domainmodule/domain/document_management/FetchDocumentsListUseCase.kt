/*
 * Fetches a list of documents one after another, turning each list entry into a single-document
 * fetch request and collecting the resulting files. Each repository flow is awaited to a completed
 * state before the next document starts, so fetches never overlap. The outcome is delivered as a
 * new state flow that already holds the final Success or Fail, so callers never see a Loading
 * state from it.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentsListRequest
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class FetchDocumentsListUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    suspend operator fun invoke(request: FetchDocumentsListRequest): StateFlow<Async<List<File>>> {
        // Files are added in the same order as request.listDocuments; an empty list yields Success
        // with an empty list.
        val listFiles = arrayListOf<File>()
        for (document in request.listDocuments) {
            // Each per-document request gets the entry's document code and the fixed second
            // argument "f", and inherits the batch's apiSyncDate on the next line.
            val documentRequest = FetchDocumentPackageRequest(document.DMFD_CD_DM_DOC, "f")
            documentRequest.apiSyncDate = request.apiSyncDate
            val flow = repo.fetchDocument(
                documentRequest,
                "${document.DMFD_CD_DM_DOC ?: System.currentTimeMillis()}.pdf"
            )
            // The flow is awaited until the fetch completes. A failed document fails the whole batch.
            val result = flow.first { it.complete }
            // Files fetched before the failure are dropped, and only the error is kept.
            if (result is Fail) return MutableStateFlow(Fail(result.error))
            // Here the result can only be Success, since completed states are Success or Fail;
            // invoke returns its value, and a null value is skipped rather than added.
            val file = result.invoke()
            file?.let { listFiles.add(it) }
        }
        // This is Success once every document has been fetched.
        return MutableStateFlow(Success(listFiles))
    }
}
