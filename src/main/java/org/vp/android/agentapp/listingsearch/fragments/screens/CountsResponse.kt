/*
 * Pairs a total count, which defaults to zero, with the async request that fetches counts for a
 * CMA.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.cma.GetCountsForCMAResponse

data class CountsResponse(
    val total: Int = 0,
    val countsForCMAResponse: Async<GetCountsForCMAResponse> = Uninitialized
) {

}
