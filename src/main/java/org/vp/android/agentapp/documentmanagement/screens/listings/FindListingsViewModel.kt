/*
 * Runs listing searches for two tabs, all listings and the user's own, and writes each result into
 * FindListingsState. Each load takes a new number from its tab's counter and cancels the tab's
 * previous job. It then awaits the use case's flow, and only a load whose number is still the
 * newest attaches that flow with execute. onSearchTextChanged saves the text and then loads both
 * tabs in turn. onSearchCleared drops any pending My Listings load, resets that tab and reloads
 * all listings with empty text.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings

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

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.documents.SearchListingSummeryByTextRequest
import org.vp.android.agentapp.dataModule.model.response.listings.ListingsSearchSummeryResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchAllListingsSummeryUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchMyListingSummeryUseCase

class FindListingsViewModel @AssistedInject constructor(
  @Assisted val initialState: FindListingsState,
  private val callGetMyListingSummeryUseCase: SearchMyListingSummeryUseCase,
  private val callGetAllListingSummeryUseCase: SearchAllListingsSummeryUseCase,
  ): MavericksViewModel<FindListingsState>(initialState) {

  private var allListingsJob: Job? = null
  private var myListingsJob: Job? = null
  /**
   * A load whose number no longer matches its counter after the await returns without executing
   * its flow.
   */
  private var allListingsRequest = 0
  private var myListingsRequest = 0

  suspend fun loadAllListings(text: String?){
    // If call A takes 1 and call B starts while A is awaiting, B takes 2; A then sees 1 != 2 and
    // drops its flow.
    val request = ++allListingsRequest
    allListingsJob?.cancel()
    setState {  copy(listAllListings = Loading())}
    val flow = getAllListingsApi(text)
    if (request != allListingsRequest) return
    // The reducer receives the flow's value wrapped in another Async; on Success the use case's
    // own Async is stored as is, and any other wrapper state sets the tab to Uninitialized.
    allListingsJob = flow.execute {
      when(it) {
        is Success -> copy(listAllListings = it())
        else -> copy(listAllListings = Uninitialized)
      }
    }
  }

  suspend fun loadMyListings(text: String?){
    val request = ++myListingsRequest
    myListingsJob?.cancel()
    setState {  copy(listMyListings = Loading())}
    val flow = getMyListingsApi(text)
    if (request != myListingsRequest) return
    myListingsJob = flow.execute {
      when(it) {
        is Success -> copy(listMyListings = it())
        else -> copy(listMyListings = Uninitialized)
      }
    }
  }

  private suspend fun getAllListingsApi(text: String?):
      StateFlow<Async<ListingsSearchSummeryResponse>> {
    val listingsRequest = SearchListingSummeryByTextRequest(text)
    // Both requests carry the config's lastUpdated value as apiSyncDate.
    listingsRequest.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
    return callGetAllListingSummeryUseCase.invoke(listingsRequest)
  }

  private suspend fun getMyListingsApi(text: String?):
      StateFlow<Async<ListingsSearchSummeryResponse>> {
    val listingsRequest = SearchListingSummeryByTextRequest(text)
    listingsRequest.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
    return callGetMyListingSummeryUseCase.invoke(listingsRequest)
  }

  fun updateSearchText(text: String){
    setState { copy(searchViewText = text) }
  }

  /** Typing in the search field: keeps the text and searches both tabs with it. */
  suspend fun onSearchTextChanged(text: String) {
    updateSearchText(text)
    // This suspends until the use case returns its flow, so a newer call may change searchViewText
    // before the check below.
    loadAllListings(text)
    // A newer search, typed meanwhile, searches My Listings itself.
    if (awaitState().searchViewText == text) loadMyListings(text)
  }

  /** Clearing the search shows the screen as it starts: all listings, unfiltered. */
  fun onSearchCleared() {
    // The bump makes a My Listings load still awaiting its flow return early, and the cancel stops
    // one already attached.
    myListingsRequest++
    myListingsJob?.cancel()
    updateSearchText("")
    setState { copy(listMyListings = Uninitialized) }
    // The reload runs in a new coroutine on the IO dispatcher, so this method returns before the
    // search starts.
    viewModelScope.launch(MyDispatchers.IO) { loadAllListings("") }
  }

  /**
   * Hilt builds the view model with the Mavericks state as the assisted argument and injects the
   * two use cases.
   */
  @AssistedFactory
  interface Factory :
    AssistedViewModelFactory<FindListingsViewModel, FindListingsState> {
    override fun create(state: FindListingsState): FindListingsViewModel
  }

  /**
   * The companion lets Mavericks create this view model through the Hilt factory.
   */
  companion object : MavericksViewModelFactory<FindListingsViewModel, FindListingsState> by
  HiltMavericksViewModelFactory(FindListingsViewModel::class.java)
}
