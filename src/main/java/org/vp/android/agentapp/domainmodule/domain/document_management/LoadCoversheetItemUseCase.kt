/*
 * Sends a request to load one coversheet item through the document management repository and
 * returns a flow whose success value is a plain OkResponse acknowledgement.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.LoadCoverSheetItemRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class LoadCoversheetItemUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * The request goes to repo.loadCoverSheetItem untouched, and the result carries no payload
     * beyond OkResponse.
     */
    suspend operator fun invoke(request: LoadCoverSheetItemRequest): StateFlow<Async<OkResponse>> =
        repo.loadCoverSheetItem(request)
}
