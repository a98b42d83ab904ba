/*
 * Sends new email text for a DocuSign envelope through the repository and returns its state flow
 * unchanged. The use case adds no checks or state of its own.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async

import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEmailTextRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSUpdateEmailTextUseCase(
    private val repo: DocuSignRepository
) : BaseUseCase() {
    suspend operator fun invoke(
        request: DSUpdateEmailTextRequest
    ):StateFlow<Async<OkResponse>> {
        return repo.updateEmailText(request)
    }
}
