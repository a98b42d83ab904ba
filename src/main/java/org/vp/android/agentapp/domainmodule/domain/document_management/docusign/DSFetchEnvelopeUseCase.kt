/*
 * Fetches a DocuSign envelope by passing the request to the repository and returning its state
 * flow of the envelope response unchanged, with no extra processing.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSFetchEnvelopeUseCase(
    private val repo: DocuSignRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: DSFetchEnvelopeRequest
    ): StateFlow<Async<FetchEnvelopeResponse>> {
        // The same request type also drives the documents-and-signers fetch, so a caller can reuse
        // one request object for both.
        return repo.fetchEnvelope(request)
    }
}
