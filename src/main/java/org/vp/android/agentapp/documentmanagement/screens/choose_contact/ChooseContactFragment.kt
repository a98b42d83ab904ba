/*
 * Hosts a Compose contact picker inside a fragment and hands the chosen contact back to the screen
 * beneath it. A picked contact is wrapped in ContactEvent and stored in the previous back stack
 * entry's SavedStateHandle, and then this fragment pops itself. Back navigation pops without
 * storing anything.
 */
package org.vp.android.agentapp.documentmanagement.screens.choose_contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import org.vp.android.agentapp.cma.BaseCMAFragment
import org.vp.android.agentapp.cma.SelectExistingContactViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact.SelectExistingContactScreen
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.docusign.ContactEvent

class ChooseContactFragment :
    BaseCMAFragment(), MavericksView {
    val viewModel: SelectExistingContactViewModel by fragmentViewModel()
    val cmaMainScreenViewModel: CMAMainScreenViewModel by fragmentViewModel()

    companion object {
        // The calling destination reads this key from its own SavedStateHandle to receive the
        // ContactEvent.
        val EXTRA_RESULT_CONTACT = "extra_result_contact"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        lateinit var navController: NavController

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            SelectExistingContactScreen(
                viewModel,
                onBackClick = { composeView.findNavController().popBackStack() },
                onItemClick = { it ->
                    navController = composeView.findNavController()
                    val backStackEntry = navController.previousBackStackEntry
                    backStackEntry?.savedStateHandle?.set(EXTRA_RESULT_CONTACT, ContactEvent(it))
                    navController.popBackStack()
                })
        }

        return composeView
    }

    /**
     * Mavericks state updates trigger no work here.
     */
    override fun invalidate() {

    }

}
