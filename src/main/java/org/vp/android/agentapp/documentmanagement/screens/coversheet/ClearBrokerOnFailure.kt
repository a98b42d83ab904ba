/*
 * Clears the view model's broker and nulls "extra_result_agent" in the saved state, leaving it
 * untouched when no back-stack entry is current.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController

class ClearBrokerOnFailure(
    private val fragment: CoverSheetFragment,
    private val navController: NavController
) {
    operator fun invoke() {
        fragment.coverSheetScreenViewModel.updateBroker(null)
        navController.currentBackStackEntry?.savedStateHandle?.set("extra_result_agent", null)
    }
}
