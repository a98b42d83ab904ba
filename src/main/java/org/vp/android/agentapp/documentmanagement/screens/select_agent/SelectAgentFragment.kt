/*
 * Shows a Compose agent picker in a fragment and hands the selected agents back to the previous
 * navigation destination, wrapped in a SelecAgentEvent under EXTRA_RESULT_AGENT; cancelling
 * returns with no result.
 */
package org.vp.android.agentapp.documentmanagement.screens.select_agent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import org.vp.android.agentapp.ui.base.BaseFragment

class SelectAgentFragment : BaseFragment(), MavericksView {

    private val agentsViewModel: SearchAgentsViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cancel uses this controller, while the selection callback replaces it with one looked up
        // from the ComposeView.
        var navController = findNavController()
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                SelectAgentsScreen(
                    viewModel = agentsViewModel,
                    onCancelClick = { navController.popBackStack() },
                ) { agents ->
                    navController = this.findNavController()
                    navController.previousBackStackEntry?.let {
                        // The previous destination reads the result from its savedStateHandle;
                        // with no previous entry nothing is stored, yet the screen still pops.
                        it.savedStateHandle[EXTRA_RESULT_AGENT] = SelecAgentEvent(agents)
                    }
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * State changes need no fragment-level work, so invalidate is empty.
     */
    override fun invalidate(): Unit = Unit

    companion object {
        const val EXTRA_RESULT_AGENT = "extra_result_agent"
    }
}
