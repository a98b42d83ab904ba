/*
 * Hosts the Compose label-picking screen in a navigation fragment, giving it both view models and
 * the type from the navigation arguments. Choosing a label stores it as a SelectedLabelEvent under
 * EXTRA_RESULT_SELECTED_LABEL in the previous back-stack entry's saved state, then pops back;
 * cancelling only pops.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import org.vp.android.agentapp.cma.BaseCMAFragment
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel

class ChooseLabelFragment : BaseCMAFragment(), MavericksView {
    companion object {
        /**
         * The previous screen must read this key from its own back-stack entry's savedStateHandle
         * to get the result.
         */
        val EXTRA_RESULT_SELECTED_LABEL = "extra_result_selected_label"
    }

    val args: ChooseLabelFragmentArgs by navArgs()
    private val viewModel: CMAContactDetailScreenViewModel by fragmentViewModel()
    /**
     * Scoped to the activity, so it is shared with other fragments, unlike viewModel, which
     * belongs to this fragment.
     */
    private val cmaDataViewModel: CMADataViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val navController = findNavController()
        super.onCreateView(inflater, container, savedInstanceState)

        val view = ComposeView(requireContext()).apply {
            setContent {
                ChooseLabelScreen(
                    viewModel = viewModel,
                    cmaDataViewModel = cmaDataViewModel,
                    onCancelClick = { navController.popBackStack() },
                    type = args.type,
                    onSelectedLabelClick = { selectedLabel ->
                        // Hand the chosen label back to the previous screen before leaving
                        navController.previousBackStackEntry?.savedStateHandle
                            ?.set(EXTRA_RESULT_SELECTED_LABEL, SelectedLabelEvent(selectedLabel))
                        navController.popBackStack()
                    }
                )
            }
        }
        return view
    }

    /**
     * Required by MavericksView; empty, so state changes cause no work in this fragment itself.
     */
    override fun invalidate() {}
}
