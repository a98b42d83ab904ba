/*
 * Forwards a document copy request to the document management repository and returns the resulting
 * state flow of the OK response directly.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.CopyDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class CopyDocumentUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * Nothing is validated or transformed here; callers observe the repository flow itself for
     * progress and outcome.
     */
    suspend operator fun invoke(copyDocumentRequest: CopyDocumentRequest): StateFlow<Async<OkResponse>> {
        return repo.copyDocument(copyDocumentRequest)
    }
}
