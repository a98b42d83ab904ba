/*
 * Runs a text search for listing summaries through the document management repository's "my
 * listings" path and returns its Async state flow of the summary response.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.SearchListingSummeryByTextRequest
import org.vp.android.agentapp.dataModule.model.response.listings.ListingsSearchSummeryResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class SearchMyListingSummeryUseCase (private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * The same SearchListingSummeryByTextRequest used for the all-listings search goes to
     * searchMyListingsSummeryByText instead, so the call chosen decides the search scope.
     */
    suspend operator fun invoke(request: SearchListingSummeryByTextRequest): StateFlow<Async<ListingsSearchSummeryResponse>> =
        repo.searchMyListingsSummeryByText(request)
}
