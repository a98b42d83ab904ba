/*
 * Runs the broker-change sequence for the cover sheet: it passes the chosen agent to the shared
 * view model, starts action2 for it, then watches the view model's state for an action2 response
 * that asks for a coversheet reload. The reload's outcome goes to ClearBrokerOnFailure or
 * ClearBrokerOnSuccess, each launched in the fragment's lifecycle scope on the main dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.CallerKey
import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Updates the broker, launches action2 for [agent] and collects the resulting state flow.
 *
 * When the action2 response has caller-key [CallerKey.LoadCoversheetItem] and a broker agent is
 * selected, fires loadCoverSheetAfterAction2 and reacts to its failure or success on the main dispatcher.
 */
internal class BrokerActionCollector(
    private val fragment: CoverSheetFragment,
    private val agent: AGENTS,
    private val process: String,
    private val navController: NavController,
) {
    /**
     * Suspends for as long as the state flow is being collected, so the caller's scope decides
     * when watching stops.
     */
    suspend fun run() {
        fragment.coverSheetScreenViewModel.updateBroker(agent)
        // A null A_CD_AGENT is sent as an empty string rather than skipping the call.
        fragment.coverSheetScreenViewModel.performAction2ForAgent(
            folder = fragment.coverSheetFragmentArgs.folder,
            cd_Agent = agent.A_CD_AGENT ?: "",
            process = process,
        )
        // Emissions are handled one at a time, so while a reload's flow is being collected, later
        // states wait; each matching state starts another reload.
        fragment.coverSheetScreenViewModel.stateFlow.collect { state ->
            val action2 = state.action2Response.invoke()
            if (action2?.callerKey == CallerKey.LoadCoversheetItem && state.selectedBrokerAgent != null) {
                // The label falls back to an empty string when no agent section is found.
                fragment.coverSheetScreenViewModel.loadCoverSheetAfterAction2(
                    GetCoverSheetRequest(cd_Folder = fragment.coverSheetFragmentArgs.folder.DMFC_CD_FOLDER),
                    fragment.findAgentSectionValue?.sectionData?.label ?: "",
                ).collectLatest { async ->
                    when(async) {
                        is Fail<*> -> {
                            // Loading and uninitialized states fall through to the empty branch;
                            // only a finished load triggers cleanup.
                            fragment.lifecycleScope.launch (MyDispatchers.main){
                                ClearBrokerOnFailure(fragment, navController)()
                            }
                        }
                        is Success<*> -> {
                            fragment.lifecycleScope.launch(MyDispatchers.main){
                                ClearBrokerOnSuccess(fragment, navController)()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
