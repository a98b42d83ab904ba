/*
 * Hosts the add-folder Compose screen in a navigation fragment and turns its dismiss and success
 * callbacks into back-stack pops. On success it first stores true under a result key in the
 * previous entry's saved state, so the screen underneath can read the outcome; dismiss pops
 * without storing anything.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import org.vp.android.agentapp.ui.base.BaseFragment

class AddNewFolderFragment : BaseFragment(), MavericksView {
  val addNewFolderViewModel: AddNewFolderViewModel by fragmentViewModel()

  companion object {
    // Key read from the previous entry's savedStateHandle; this fragment only ever stores true
    // under it.
    const val EXTRA_RESULT_SUCCESS = "AddFolderSuccess"
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return ComposeView(requireContext()).apply {
      setContent {
        AddNewFolderScreen(
          onDismiss = {
            this.findNavController().popBackStack()
          },
          onSuccess = {
            this.findNavController().let { navController ->
              navController.previousBackStackEntry?.savedStateHandle?.set(
                EXTRA_RESULT_SUCCESS,
                true
              )
              navController.popBackStack()
            }
          },
          viewModel = addNewFolderViewModel
        )
      }
    }
  }

  /**
   * Nothing is rendered from Mavericks state here; the Compose screen receives the view model
   * directly.
   */
  override fun invalidate() = Unit
}
