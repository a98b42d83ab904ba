/*
 * Turns the result of reloading the cover sheet into cleanup. A failed load runs
 * ClearAgentOnFailure and a successful one runs ClearAgentOnSuccess, each launched on the
 * fragment's lifecycle scope with the main dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class AgentResultCollector(
    private val fragment: CoverSheetFragment,
    private val navController: NavController
) {
    /**
     * Other Async states, such as loading or not yet started, fall through both branches, so
     * cleanup starts only once a final result arrives.
     */
    operator fun invoke(it: Async<List<CollapsableSectionUI>>) {
        if (it is Fail<*>) {
            fragment.lifecycleScope.launch(MyDispatchers.main) {
                ClearAgentOnFailure(fragment, navController).invoke()
            }
        } else if (it is Success) {
            fragment.lifecycleScope.launch(MyDispatchers.main) {
                ClearAgentOnSuccess(fragment, navController).invoke()
            }
        }
    }
}
