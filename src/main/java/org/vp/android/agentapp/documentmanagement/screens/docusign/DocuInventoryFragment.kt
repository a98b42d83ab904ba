/*
 * Shows a Compose DocuSign inventory screen for the folder passed as a navigation argument, and
 * turns the screen's callbacks into navigation, envelope fetches and access-link opening. The
 * folder is set on the inventory view model whenever the view is created, but the inventory itself
 * is requested only on first creation. Network flows are collected on the IO dispatcher and switch
 * to Main before touching dialogs, navigation or activities. Back presses always lead to the
 * folders fragment.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAccessLinkRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseFragment

class DocuInventoryFragment : BaseFragment(), MavericksView {
    val inventoryScreenViewModel : DSInventoryScreenViewModel by fragmentViewModel()
    val envelopeScreenViewModel : DSEnvelopeScreenViewModel by fragmentViewModel()
    val args : DocuInventoryFragmentArgs by navArgs()
    /**
     * This does nothing, so Mavericks state changes cause no fragment-level redraw; any rendering
     * must come from the Compose screen using the view models it is given.
     */
    override fun invalidate() {}

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs on every view creation, including after a configuration change, and before the
        // Compose content is built.
        inventoryScreenViewModel.updateFolder(args.folder)
        return ComposeView(requireContext()).apply {
            setContent {
                // Arguments are positional, so their order must match the screen's parameters:
                // navigate to folders, open the main menu, the view model, then the handlers for a
                // DSOkResponse, two DSESUMMARY handlers and one two-argument envelope handler.
                org.vp.android.agentapp.documentmanagement.screens.docusign.DocuSignInventoryScreen(
                    { findNavController().navigate(R.id.foldersFragment) },
                    { (requireActivity() as VPUniversalActivity).openGlobalMainMenu() },
                    inventoryScreenViewModel,
                    { response: DSOkResponse ->
                        lifecycleScope.launch(MyDispatchers.Main) {
                            // A null envelope code is sent as an empty string rather than blocking
                            // navigation.
                            val action = DocuInventoryFragmentDirections.actionInventoryFragmentToEnvelopeFragment(args.folder, response.DSE_CD_ENVELOPE ?: "")
                            findNavController().navigate(action)
                        }
                    },
                    { envelope: DSESUMMARY ->
                        lifecycleScope.launch(MyDispatchers.Main) {
                            val action = DocuInventoryFragmentDirections.actionInventoryFragmentToEnvelopeFragment(args.folder, envelope.DSE_CD_ENVELOPE ?: "")
                            findNavController().navigate(action)
                        }
                    },
                    { envelope : DSESUMMARY ->
                        inventoryScreenViewModel.showHideEnvelopeOptionsDialog(null)
                        // Work runs on IO, so the progress dialog is shown by hopping to Main
                        // first.
                        lifecycleScope.launch(MyDispatchers.IO) {
                            withContext(MyDispatchers.Main) {
                                showProgressDialog()
                            }
                            // Each emitted state is handled: Success hides the dialog and
                            // navigates to the assign screen with the fetched value; Fail hides it
                            // and shows the error text, or an empty string if there is none; any
                            // other state is ignored and leaves the dialog showing.
                            envelopeScreenViewModel.fetchEnvelope(DSFetchEnvelopeRequest(DMFD_CD_FOLDER = args.folder.DMFC_CD_FOLDER ?: "", DSE_CD_ENVELOPE = envelope.DSE_CD_ENVELOPE ?: "")).collectLatest {
                                when (it) {
                                    is Success -> {
                                        withContext(MyDispatchers.Main) {
                                            hideProgressDialog()
                                            val action = DocuInventoryFragmentDirections.actionInventoryFragmentToAssignFragment(
                                                args.folder,
                                                it.invoke()
                                            )
                                            findNavController().navigate(action)
                                        }

                                    }
                                    is Fail -> {
                                        withContext(MyDispatchers.Main) {
                                            hideProgressDialog()
                                            showErrorDialog(it.error.message ?: "")
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    },
                    { envelope, inventoryResponse ->
                        inventoryScreenViewModel.showHideEnvelopeOptionsDialog(null)
                        // The options dialog has already been closed by passing null before this
                        // request starts.
                        lifecycleScope.launch(MyDispatchers.IO) {
                            inventoryScreenViewModel.accessLink(
                                DSAccessLinkRequest(
                                    DSE_CD_ENVELOPE = envelope.DSE_CD_ENVELOPE ?: "",
                                    SESS_U_USERID = inventoryResponse.SESS_U_USERID ?: "",
                                    site = "SAMPLEBROKER"
                                )
                            ).collectLatest {
                                // Only Success is handled; every other state falls through to the
                                // empty branch.
                                when (it) {
                                    is Success -> {
                                        // A Success whose message contains "Could not retrieve" is
                                        // treated as an error and shown to the user instead of
                                        // opening the link.
                                        if (it().message != null && it().message!!.contains("Could not retrieve")) {
                                            withContext(MyDispatchers.Main) {
                                                showErrorDialog(it().message!!)
                                            }
                                        }else {
                                            withContext(MyDispatchers.Main) {
                                                // Opens the returned link with ACTION_VIEW. If the
                                                // link is null, an empty string is parsed instead.
                                                this@DocuInventoryFragment.startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(it.invoke().link ?: "")
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // Replaces the default back behaviour so that back navigates directly to the folders
        // fragment instead of popping this screen.
        setBackDelegate {
            findNavController().navigate(R.id.foldersFragment)
        }
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means a first creation. After a configuration change, the fragment-scoped
        // view model keeps its state, so the inventory is not requested again.
        if (savedInstanceState == null)
            lifecycleScope.launch(MyDispatchers.IO) {
                inventoryScreenViewModel.getInventory(
                    DocuSignGetInventoryRequest(
                        DMFD_CD_FOLDER = args.folder.DMFC_CD_FOLDER ?: ""
                    )
                )
            }
    }

    /**
     * Reports whether a package is installed. getPackageInfo with flags 0 succeeds only if the
     * package exists, so a NameNotFoundException maps to false and any successful return maps to
     * true.
     */
    private fun isPackageInstalled(packageName : String, packageManager : PackageManager) : Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_ : PackageManager.NameNotFoundException) {
            false
        }
    }
}
