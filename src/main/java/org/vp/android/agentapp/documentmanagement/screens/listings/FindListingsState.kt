/*
 * Mavericks screen state for finding listings: the async results of the all-listings and
 * my-listings searches, both starting Uninitialized, plus the search text, which @PersistState
 * keeps across process recreation.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.listings.ListingsSearchSummeryResponse

data class FindListingsState(
  val listAllListings: Async<ListingsSearchSummeryResponse> = Uninitialized,
  val listMyListings: Async<ListingsSearchSummeryResponse> = Uninitialized,
  @PersistState val searchViewText: String = ""
) : MavericksState
