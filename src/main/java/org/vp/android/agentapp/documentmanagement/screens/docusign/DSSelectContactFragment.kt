/*
 * Shows a Compose contact picker in a bottom sheet, backed by a fragment-scoped Mavericks view
 * model and given the role from the navigation arguments. When a contact and role are picked, both
 * are written into the previous back-stack entry's saved state under the companion keys, and then
 * the sheet pops itself. The cancel callback only dismisses the dialog. Once shown, the dialog is
 * set to full height and starts half-expanded.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.compose.ui.platform.ComposeView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseBottomSheetFragment

class DSSelectContactFragment() : BaseBottomSheetFragment(), MavericksView {

    companion object {
        /**
         * The previous destination reads these keys from its savedStateHandle; the contact arrives
         * wrapped in a ContactEvent.
         */
        const val EXTRA_RESULT_CONTACT = "extra_result_contact"
        const val EXTRA_RESULT_ROLE = "extra_result_role"
    }

    val contactsViewModel: CoversheetContactsViewModel by fragmentViewModel()
    /**
     * Empty, so Mavericks state changes do not rebuild anything from this fragment.
     */
    override fun invalidate() {}

    val args: DSSelectContactFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Getting navController copy first
        val navController = findNavController()
        // Return a compose view as the fragment's view
        return ComposeView(requireContext()).apply {
            setContent {
                DSSelectContactScreen(
                    contactsViewModel,
                    { contact, role ->
                        lifecycleScope.launch(MyDispatchers.main) {
                            // If there is no previous entry, both results are skipped, but
                            // popBackStack still runs.
                            navController.previousBackStackEntry?.savedStateHandle?.set(EXTRA_RESULT_CONTACT, ContactEvent(contact))
                            navController.previousBackStackEntry?.savedStateHandle?.set(EXTRA_RESULT_ROLE, role)
                            navController.popBackStack()
                        }
                    },
                    {
                        lifecycleScope.launch(MyDispatchers.main) {
                            // Only closes the sheet; no result is written, so the previous screen
                            // sees no new keys.
                            this@DSSelectContactFragment.dialog?.dismiss()
                        }
                    }, args.role
                )

            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assigned before super.onCreateDialog, so the value is in place while the base dialog is
        // built.
        halfExpandedRatio = 0.98F
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The cast throws if the base class returns anything other than a BottomSheetDialog.
            val bottomSheetDialog = it as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        return dialog
    }

}
