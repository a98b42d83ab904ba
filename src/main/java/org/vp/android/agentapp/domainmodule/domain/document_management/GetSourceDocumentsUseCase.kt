/*
 * Passes a source-document request straight to the document management repository and returns the
 * repository's StateFlow, whose current Async value tracks the progress and result of the fetch.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetSourceDocumentsUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * No work is added here, so any validation of the request happens in
     * DocumentManagementRepository.getSourceDocuments.
     */
    suspend operator fun invoke(request: GetSourceDocumentRequest): StateFlow<Async<SourceDocumentsResponse>> =
        repo.getSourceDocuments(request)
}
