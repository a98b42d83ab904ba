/*
 * Holds the CMA tab's screen state. The list, delete and add-listings requests each start
 * Uninitialized until an Async result arrives, and per-CMA counts sit in a map keyed by String.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.ListCMAResponse

data class CMATabScreenState(
    val listCMAResponse: Async<ListCMAResponse> = Uninitialized,
    val mapCountsForCMAs: MutableMap<String, CountsResponse> = mutableMapOf(),
    val deleteCMAResponse: Async<OkResponse> = Uninitialized,
    val addListingsToCMAResponse: Async<CMAPropertiesResponse> = Uninitialized
) : MavericksState
