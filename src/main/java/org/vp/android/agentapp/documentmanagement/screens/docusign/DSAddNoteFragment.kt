/*
 * Hosts a Compose screen for adding a note inside a bottom sheet dialog. The screen gets a
 * Mavericks view model scoped to this fragment, plus the role and envelope from the navigation
 * arguments. The cancel and add-note-success callbacks both dismiss the dialog from a coroutine
 * launched on MyDispatchers.main in the lifecycle scope. When shown, the dialog is made full
 * height and starts half-expanded.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseBottomSheetFragment

class DSAddNoteFragment : BaseBottomSheetFragment(), MavericksView {

    val assignScreenViewModel: DSAssignScreenViewModel by fragmentViewModel()
    val args by navArgs<DSAddNoteFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            DSAddNoteScreen(
                viewModel = assignScreenViewModel,
                role = args.role,
                envelope = args.envelope,
                onCancelClick = {
                    lifecycleScope.launch(MyDispatchers.main) {
                        // The safe call skips dismissal when the fragment has no dialog.
                        dialog?.dismiss()
                    }
                },
                onAddNoteSuccess = {
                    lifecycleScope.launch(MyDispatchers.main) {
                        dialog?.dismiss()
                    }
                }
            )
        }

        return composeView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assigned before the base dialog is created.
        halfExpandedRatio = 0.98f
        val dialog = super.onCreateDialog(savedInstanceState)
        // Height and state are applied only once the dialog is shown.
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            setupFullHeight(d)
            d.behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        return dialog
    }

    /**
     * Left empty because the Compose screen is given the view model directly.
     */
    override fun invalidate() = Unit
}
