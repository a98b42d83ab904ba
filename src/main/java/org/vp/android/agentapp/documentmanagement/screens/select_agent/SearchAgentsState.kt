/*
 * State for the agent search screen: an async agent lookup result and the typed search text.
 */
package org.vp.android.agentapp.documentmanagement.screens.select_agent

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.select_agent.SelectAgentResponse

data class SearchAgentsState(
    val listAgents: Async<SelectAgentResponse> = Uninitialized,
    @PersistState val searchViewText: String = ""
) : MavericksState
