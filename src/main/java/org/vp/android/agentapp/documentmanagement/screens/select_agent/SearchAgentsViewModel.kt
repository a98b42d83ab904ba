package org.vp.android.agentapp.documentmanagement.screens.select_agent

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
import org.vp.android.agentapp.dataModule.model.request.SearchAgentsRequest
import org.vp.android.agentapp.dataModule.model.response.select_agent.SelectAgentResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository

class SearchAgentsViewModel @AssistedInject constructor(
    @Assisted val initialState: SearchAgentsState,
    private val repository: DocumentManagementRepository
) : MavericksViewModel<SearchAgentsState>(initialState) {
    suspend fun loadAgentsByKeyword(text: String?) {
        // Loading is shown before the request starts and replaces any earlier result.
        setState { copy(listAgents = Loading()) }
        // The flow already emits Async values. On an outer Success, it() is the repository's own
        // Async, which can itself be Loading or Fail, and it is stored as is. An outer Loading
        // keeps Loading, and any other outer state clears the list.
        getAgentsByKeywordApi(text).execute {
            // A reply to an earlier text, come after a newer search was typed, is left out.
            if (searchViewText != text.orEmpty()) {
                this
            } else if (it is Success) {
                copy(listAgents = it())
            } else {
                copy(listAgents = if (it is Loading) Loading() else Uninitialized)
            }
        }
    }

    private suspend fun getAgentsByKeywordApi(text: String?): StateFlow<Async<SelectAgentResponse>> {
        val searchAgentsRequest = SearchAgentsRequest(text ?: "")
        searchAgentsRequest.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return repository.searchAgents(searchAgentsRequest)
    }


    fun updateSearchText(text: String) {
        setState { copy(searchViewText = text) }
    }


    /**
     * Hilt supplies the repository, and Mavericks passes the initial state through create.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SearchAgentsViewModel, SearchAgentsState> {
        override fun create(state: SearchAgentsState): SearchAgentsViewModel
    }

    companion object :
        MavericksViewModelFactory<SearchAgentsViewModel, SearchAgentsState> by HiltMavericksViewModelFactory(SearchAgentsViewModel::class.java)

}
