/*
 * Shows the signers of a document in a near-full-height bottom sheet, using a Mavericks view model
 * scoped to this fragment. The navigation arguments give the folder, envelope and document.
 * onCreateView loads the folder and envelope into the view model and builds the Compose screen,
 * and onViewCreated then starts the background fetch of documents and signers.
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
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseBottomSheetFragment

class DSViewSignatorsDialogFragment : BaseBottomSheetFragment(),MavericksView {

    val assignScreenViewModel : DSAssignScreenViewModel by fragmentViewModel()
    val args : DSViewSignatorsDialogFragmentArgs by navArgs()

    override fun invalidate() {
        //Not yet implemented
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The folder and envelope go into the view model before the screen is composed, so the
        // screen can read them from its first frame.
        assignScreenViewModel.updateFolder(args.folder)
        assignScreenViewModel.updateEnvelope(args.envelope)
        // Returning a ComposeView makes the Compose screen the whole content of the sheet.
        return ComposeView(requireContext()).apply {
            setContent {
                DSViewSignatorsScreen(
                    assignScreenViewModel,
                    onCancelClick = {
                        lifecycleScope.launch(MyDispatchers.Main) {
                            dialog?.dismiss()
                        }
                    },
                    dsdSummaryDoc = args.doc,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch runs only on first creation, because a fragment-scoped Mavericks view model
        // keeps its data across configuration changes.
        if(savedInstanceState == null){
            lifecycleScope.launch(MyDispatchers.IO) {
                // orEmpty turns a missing folder, envelope or document code into an empty string
                // instead of a null.
                val request = DSFetchEnvelopeRequest(
                    args.folder.DMFC_CD_FOLDER.orEmpty(),
                    args.envelope.DSE_CD_ENVELOPE.orEmpty(),
                    args.doc.DSD_CD_DOCUMENT.orEmpty(),
                )
                assignScreenViewModel.getDocsAndSignators(request)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set the desired height ratio (e.g., 0.6 for 60% of the screen height)
        halfExpandedRatio = 0.98f
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is sized and set to half-expanded only once it is shown.
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
            val behavior = bottomSheetDialog.behavior
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        return dialog
    }


}
