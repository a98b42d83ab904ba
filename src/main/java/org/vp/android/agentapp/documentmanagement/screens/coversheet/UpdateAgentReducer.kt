/*
 * Replaces the selected agent in the screen state with the given value; null clears the selection
 * and other fields stay unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS

internal class UpdateAgentReducer(
    private val agents : AGENTS?,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            selectedAgent = agents
        )

    }
}
