/*
 * Holds the tax-record search screen's state: the async result of the latest lookup, plus the
 * query text, which Mavericks persists across process recreation.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.tax.TaxProperySearchResponse

data class SearchTaxRecordsState(
    val loadTaxRecords: Async<TaxProperySearchResponse> = Uninitialized,
    @PersistState val searchViewText : String = ""
) : MavericksState
