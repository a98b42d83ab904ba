/*
 * Hands the documents request straight to the repository and returns its state flow as it is, with
 * no mapping, caching or error handling added here, so callers see whatever states the repository
 * emits.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetDocumentsUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    suspend operator fun invoke(request: GetDocumentsRequest): StateFlow<Async<DocumentsResponse>> {
        return repo.getDocuments(request)
    }
}
