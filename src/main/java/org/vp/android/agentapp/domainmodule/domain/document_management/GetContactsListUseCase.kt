/*
 * Requests the contacts list through the document management repository with a plain base request
 * and returns the repository's state flow of the contacts list response unchanged.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetContactsListUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * Takes the generic BaseRequest type rather than a dedicated request class, and adds no fields
     * or mapping before delegating.
     */
    suspend operator fun invoke(request: BaseRequest): StateFlow<Async<GetContactsListResponse>> {
        return repo.getContactList(request)
    }
}
