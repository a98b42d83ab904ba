/*
 * Sends an envelope update to DocuSign through the repository and returns its state flow
 * unchanged. No checks, retries or state are added at this layer.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async

import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSUpdateEnvlopeUseCase(
    private val repo: DocuSignRepository
) : BaseUseCase() {
    suspend operator fun invoke(
        request:DSUpdateEnvelopeRequest
    ): StateFlow<Async<OkResponse>> {
        return repo.updateEnvelope(request)
    }
}
