/*
 * Passes a request to apply a coversheet to documents on to the repository, returning the
 * repository's state flow of the OK response without changes.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.ApplyCoversheetToDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class ApplyCoversheetToAllDocumentsUseCase(private val repo: DocumentManagementRepository) :
    BaseUseCase() {
    /**
     * This class adds no logic of its own, so which documents are affected and how failures
     * surface depend on the request contents and the repository.
     */
    suspend operator fun invoke(
        applyCoversheetToDocumentsRequest: ApplyCoversheetToDocumentsRequest
    ): StateFlow<Async<OkResponse>> {
        return repo.applyCoversheetToAllDocuments(applyCoversheetToDocumentsRequest)
    }
}
