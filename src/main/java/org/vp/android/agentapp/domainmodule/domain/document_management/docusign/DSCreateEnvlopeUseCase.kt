/*
 * Asks the DocuSign repository to create an envelope and returns the repository's state flow of
 * the response unchanged, adding no logic of its own.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSCreateEnvlopeUseCase(
    private val repo: DocuSignRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: DocuSignGetInventoryRequest
    ): StateFlow<Async<DSOkResponse>> {
        // The request uses the same type as the inventory lookup, so one request object can serve
        // both calls.
        return repo.createEnvelope(request)
    }
}
