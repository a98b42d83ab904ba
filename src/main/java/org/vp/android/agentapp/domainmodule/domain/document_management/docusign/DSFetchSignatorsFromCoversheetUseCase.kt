/*
 * Looks up the signers listed on a cover sheet by passing the request to the DocuSign repository
 * and returning its state flow of the response unchanged, with no filtering or mapping here.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchSignatorsRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures.FetchSignatorsResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSFetchSignatorsFromCoversheetUseCase(
    private val repo: DocuSignRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: DSFetchSignatorsRequest
    ): StateFlow<Async<FetchSignatorsResponse>> {
        // Loading, success and failure states come straight from the repository.
        return repo.fetchSignatorsFromCoverSheet(request)
    }
}
