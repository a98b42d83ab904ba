/*
 * Loads a coversheet into a document through the document management repository, passing the
 * request unchanged and returning the repository's Async state flow of an OkResponse.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.coversheet.LoadCoverSheetToDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class LoadCoversheetToDocumentUseCase  (private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * This only delegates to repo.loadCoversheetToDocument, so ordering with other coversheet
     * calls is left to the caller.
     */
    suspend operator fun invoke(request: LoadCoverSheetToDocumentRequest): StateFlow<Async<OkResponse>> =
        repo.loadCoversheetToDocument(request)
}
