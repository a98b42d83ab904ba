/*
 * Runs when the reload succeeds: it clears the view model's agent and nulls "extra_result_agent"
 * in the current back-stack entry's saved state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController

class ClearAgentOnSuccess(
    private val fragment: CoverSheetFragment,
    private val navController: NavController
) {
    operator fun invoke() {
        fragment.coverSheetScreenViewModel.updateAgent(null)
        navController.currentBackStackEntry?.savedStateHandle?.set("extra_result_agent", null)
    }
}
