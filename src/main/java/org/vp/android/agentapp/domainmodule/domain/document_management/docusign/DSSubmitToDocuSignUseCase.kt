/*
 * Submits the envelope described by the request to DocuSign with no recipient updates first. It
 * passes the repository's state flow straight back to the caller.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async

import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSSubmitToDocuSignUseCase(
    private val repo: DocuSignRepository
) : BaseUseCase() {
    suspend operator fun invoke(
        request: DSFetchEnvelopeRequest
    ): StateFlow<Async<OkResponse>> {
        // No checks or state of its own are added here.
        return repo.submitToDocuSign(request)
    }
}
