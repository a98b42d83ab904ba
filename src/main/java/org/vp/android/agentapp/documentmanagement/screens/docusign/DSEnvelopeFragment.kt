/*
 * Hosts the DocuSign envelope screen as a Compose view, backed by a Mavericks view model. The
 * folder and envelope id from the navigation arguments are pushed into the view model before the
 * screen is built. The screen's callbacks navigate back to inventory, open the global menu or open
 * the assign screen. After the view exists, a coroutine collects the envelope fetch and sets the
 * pick value on each successful result.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseFragment

class DSEnvelopeFragment : BaseFragment(), MavericksView {


    val envelopeScreenViewModel: DSEnvelopeScreenViewModel by fragmentViewModel()
    val args: DSEnvelopeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both values are stored before setContent, ahead of the screen that reads the view model.
        envelopeScreenViewModel.updateFolder(args.folder)
        envelopeScreenViewModel.updateEnvelopeId(args.envelopeId)
        return ComposeView(requireContext()).apply {
            setContent {
                // Callbacks are positional: the first and fourth return to inventory with the same
                // folder, and the fifth opens the assign screen with the value the screen
                // supplies.
                DSEnvelopeScreen(
                    {
                        lifecycleScope.launch(MyDispatchers.main) {
                            findNavController().navigate(
                                DSEnvelopeFragmentDirections.actionToInventoryFragment(args.folder)
                            )
                        }
                    },
                    { (requireActivity() as VPUniversalActivity).openGlobalMainMenu() },
                    envelopeScreenViewModel, {
                        lifecycleScope.launch(MyDispatchers.main) {
                            findNavController().navigate(
                                DSEnvelopeFragmentDirections.actionToInventoryFragment(args.folder)
                            )
                        }
                    },
                    {
                        // Unlike the inventory callbacks, this navigates directly without
                        // launching on lifecycleScope.
                        findNavController().navigate(
                            DSEnvelopeFragmentDirections.actionEnvelopeFragmentToAssignFragment(
                                args.folder,
                                it
                            )
                        )
                    },
                    args.folder,args.envelopeId
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back uses the same inventory destination as the screen's close callbacks.
        setBackDelegate {
            lifecycleScope.launch(MyDispatchers.main) {
                findNavController().navigate(
                    DSEnvelopeFragmentDirections.actionToInventoryFragment(args.folder)
                )
            }
        }
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(MyDispatchers.io) {
            // A null DMFC_CD_FOLDER is sent as an empty folder code. collectLatest cancels the
            // running block on a new emission, so a new state during the one-second wait skips the
            // second update.
            envelopeScreenViewModel.fetchEnvelope(DSFetchEnvelopeRequest(args.folder.DMFC_CD_FOLDER.orEmpty(),args.envelopeId)).collectLatest {
                // Loading, Fail and Uninitialized emissions are ignored.
                if (it !is Success) return@collectLatest
                // Set the pick flag, then set it again after a one second pause
                withContext(MyDispatchers.main) { envelopeScreenViewModel.updatePickValue(true) }
                withContext(MyDispatchers.io) {delay(1000)}
                withContext(MyDispatchers.main) { envelopeScreenViewModel.updatePickValue(true) }
            }
        }
    }

    /**
     * Left empty, so Mavericks state changes do no work here.
     */
    override fun invalidate() {
    }

}
