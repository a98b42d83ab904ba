/*
 * Watches cover sheet screen states for a second-action response tagged for loading a cover sheet
 * item. When one arrives while an agent is selected, it reloads the cover sheet for the fragment's
 * folder and passes every load result to AgentResultCollector.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.CallerKey

class AgentStateCollector(
    private val fragment: CoverSheetFragment,
    private val navController: NavController
) : FlowCollector<CoverSheetScreenState> {
    override suspend fun emit(value: CoverSheetScreenState) {
        value.action2Response()?.let {
            // Responses carrying any other caller key are ignored.
            if (it.callerKey != CallerKey.LoadCoversheetItem) {
                return@let
            }
            if (value.selectedAgent != null) {
                // The label of the found agent section is sent along, or an empty string if there
                // is none; collectLatest keeps emit suspended until this load flow ends.
                fragment.coverSheetScreenViewModel.loadCoverSheetAfterAction2(
                    GetCoverSheetRequest(
                        fragment.coverSheetFragmentArgs.folder.DMFC_CD_FOLDER
                    ),
                    fragment.findAgentSectionValue?.sectionData?.label ?: "",
                ).collectLatest { result ->
                    AgentResultCollector(fragment, navController).invoke(result)
                }
            }
        }
    }
}
