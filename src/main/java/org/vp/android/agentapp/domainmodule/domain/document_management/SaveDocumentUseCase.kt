/*
 * Submits a document save request through the document management repository and returns its Async
 * state flow, which ends in an OkResponse acknowledgement on success.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.SaveDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class SaveDocumentUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * The request is passed unchanged to repo.saveDocument, and nothing here retries or transforms
     * the result.
     */
    suspend operator fun invoke(request: SaveDocumentRequest): StateFlow<Async<OkResponse>> =
        repo.saveDocument(request)
}
