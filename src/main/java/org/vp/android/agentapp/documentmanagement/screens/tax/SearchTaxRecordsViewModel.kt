/*
 * Drives the tax-record search screen through Mavericks state. searchTaxRecords first marks the
 * result as loading. It then stamps the request with the app config's last-updated value and asks
 * the repository for a flow of async results. Each emission from that flow is folded back into
 * loadTaxRecords. updateSearchText only records the query text and does not start a search.
 * Instances are built by Hilt through the assisted Factory.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.cma.TaxProperySearchRequest
import org.vp.android.agentapp.dataModule.model.response.cma.tax.TaxProperySearchResponse
import org.vp.android.agentapp.dataModule.repo.CMARepository

class SearchTaxRecordsViewModel @AssistedInject constructor(
    @Assisted val initialState: SearchTaxRecordsState,
    private val cmaRepository: CMARepository
) : MavericksViewModel<SearchTaxRecordsState>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SearchTaxRecordsViewModel, SearchTaxRecordsState> {
        override fun create(state: SearchTaxRecordsState): SearchTaxRecordsViewModel
    }

    /**
     * Lets Mavericks create this view model by delegating to Hilt's Mavericks factory, keyed by
     * this class.
     */
    companion object : MavericksViewModelFactory<SearchTaxRecordsViewModel, SearchTaxRecordsState>
                                                by HiltMavericksViewModelFactory<SearchTaxRecordsViewModel, SearchTaxRecordsState>(SearchTaxRecordsViewModel::class.java)

    suspend fun searchTaxRecords(text: String){
        setState { copy(loadTaxRecords = Loading()) }
        val request = TaxProperySearchRequest(text)
        /**
         * execute collects the repository flow and wraps each emission in its own Async. On the
         * outer Success, it() therefore yields the repository's inner Async, which may itself be
         * Loading, Success or Fail, and that value is stored as is.
         */
        val result = taxPropertySearchApi(request = request)
        // Only a successful flow emission is kept; anything else resets the result
        result.execute {
            if (it is Success) copy(loadTaxRecords = it()) else copy(loadTaxRecords = Uninitialized)
        }
    }

    private suspend fun taxPropertySearchApi(request: TaxProperySearchRequest): StateFlow<Async<TaxProperySearchResponse>> {
        // Every request is stamped at call time with the config's lastUpdated value, overwriting
        // any apiSyncDate already on it.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.taxPropertySearch(request)
    }

    fun updateSearchText(text: String){
        setState {
            copy(searchViewText = text)
        }
    }
}
