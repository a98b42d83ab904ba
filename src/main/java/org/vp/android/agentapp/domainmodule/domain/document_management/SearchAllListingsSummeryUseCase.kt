/*
 * Runs a text search for listing summaries across all listings through the document management
 * repository and returns the repository's Async state flow of the summary response.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.SearchListingSummeryByTextRequest
import org.vp.android.agentapp.dataModule.model.response.listings.ListingsSearchSummeryResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class SearchAllListingsSummeryUseCase (private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * This shares its request and response types with SearchMyListingSummeryUseCase. Only the
     * repository method searchAllListingsSummeryByText sets the scope apart.
     */
    suspend operator fun invoke(request: SearchListingSummeryByTextRequest): StateFlow<Async<ListingsSearchSummeryResponse>> =
        repo.searchAllListingsSummeryByText(request)
}
