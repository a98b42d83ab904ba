/*
 * Sends an e-consent call through the document management repository, handing over a base request,
 * a list of title/value rows and a cdFolder string. It returns the repository's Async state flow
 * of an OkResponse.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class SendEConcentUseCase (private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * All three arguments pass to repo.sendEConsent untouched. The mutable list is not copied, so
     * later changes by the caller may be seen by the repository.
     */
    suspend operator fun invoke(request: BaseRequest, listTitleValues: MutableList<TitleValue>, cdFolder: String): StateFlow<Async<OkResponse>> =
        repo.sendEConsent(request, listTitleValues, cdFolder)
}
