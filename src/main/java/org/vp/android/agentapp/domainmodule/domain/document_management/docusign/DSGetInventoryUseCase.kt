/*
 * Retrieves the DocuSign inventory by passing the request to the repository and returning its
 * state flow of the inventory response unchanged, with no processing of its own.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DocuSignInventoryResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSGetInventoryUseCase(
    private val repo: DocuSignRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: DocuSignGetInventoryRequest
    ): StateFlow<Async<DocuSignInventoryResponse>> {
        // The same request type is accepted by envelope creation, so one object can drive both
        // calls.
        return repo.getInventory(request)
    }
}
