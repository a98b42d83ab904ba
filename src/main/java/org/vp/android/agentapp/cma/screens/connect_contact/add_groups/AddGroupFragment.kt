/*
 * Shows the add-groups Compose screen in a fragment and returns the chosen value to the previous
 * navigation destination. Done wraps it in a GroupEvent, stores it in that destination's saved
 * state under EXTRA_RESULT_GROUP, then pops; Back pops without storing anything.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel

import org.vp.android.agentapp.cma.BaseCMAFragment

class AddGroupFragment : BaseCMAFragment(), MavericksView {

  val addGroupsScreenViewModel: AddGroupsScreenViewModel by fragmentViewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val navController = findNavController()

    return ComposeView(context = requireContext()).apply {
      setContent {
        AddGroupsScreen(
          viewModel = addGroupsScreenViewModel,
          onBackClick = {
            findNavController().popBackStack()
          },
          onDoneClick = {
            navController.previousBackStackEntry?.savedStateHandle?.set(
              EXTRA_RESULT_GROUP,
              GroupEvent(it)
            )
            navController.popBackStack()
          }
        )
      }
    }
  }

  /**
   * Left empty: the fragment itself renders nothing from Mavericks state, as the view model goes
   * straight to the Compose screen.
   */
  override fun invalidate() {}
  companion object {
    /**
     * The previous destination reads the GroupEvent from its own savedStateHandle under this key.
     */
    val EXTRA_RESULT_GROUP = "extra_result_group"
  }
}
