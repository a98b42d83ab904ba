/*
 * Records the chosen agent in the view model, then starts the second action for the fragment's
 * folder and the given process. After that, it hands each later screen state to
 * AgentStateCollector.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController
import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS

class AgentActionRunner(
    private val fragment: CoverSheetFragment,
    private val agent: AGENTS,
    private val process: String,
    private val navController: NavController
) {
    suspend operator fun invoke() {
        fragment.coverSheetScreenViewModel.updateAgent(agent)
        // An agent with no code is sent on as an empty string.
        fragment.coverSheetScreenViewModel.performAction2ForAgent(
            fragment.coverSheetFragmentArgs.folder,
            agent.A_CD_AGENT ?: "",
            process,
        )
        fragment.coverSheetScreenViewModel.stateFlow
            .collect(AgentStateCollector(fragment, navController))
    }
}
