/*
 * Shows one folder's documents in a Compose screen and turns that screen's callbacks into
 * navigation, activity launches and a DocuSign account check. When the view is built, the folder
 * from the navigation arguments is pushed into DocumentsScreenViewModel. Only on a first creation
 * are that folder's documents loaded on the IO dispatcher. The sign action either goes straight to
 * the inventory screen or first validates the account through FoldersScreenViewModel, then opens a
 * login dialog or navigates. The copy action seeds the activity-scoped
 * SelectDocumentScreenViewModel, so the destination folder is shared with the next screens of that
 * flow.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import android.content.Intent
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
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.ui.PdfActivityIntentBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectDocumentScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.edit_document.EditDocumentActivity
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenViewModel
import org.vp.android.agentapp.ui.base.BaseFragment

class DocumentsFragment : BaseFragment(), MavericksView {

    /**
     * The folder passed in through navigation; every navigation action below forwards this same
     * folder, and its DMFC_CD_FOLDER code keys the document load.
     */
    internal val args by navArgs<DocumentsFragmentArgs>()
    private val documentsViewModel: DocumentsScreenViewModel by fragmentViewModel()
    /**
     * Scoped to the activity rather than this fragment, so the destination folder and the cleared
     * selection set here are seen by the other fragments of the copy flow in the same activity.
     */
    internal val selectDocumentScreenViewModel: SelectDocumentScreenViewModel by activityViewModel()
    internal val folderScreenViewModel: FoldersScreenViewModel by fragmentViewModel()

    /**
     * Left empty, so Mavericks state changes trigger no work in the fragment itself; the Compose
     * screen is handed the view models directly.
     */
    override fun invalidate() {}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so the selected
        // folder matches the arguments before the screen is composed.
        documentsViewModel.updateSelectedFolder(selectFolder = args.folder)

        return ComposeView(requireContext()).apply {
            setContent {
                DocumentsScreen(
                    viewModel = documentsViewModel,
                    folderScreenViewModel = folderScreenViewModel,
                    onBackClick = {
                        findNavController().popBackStack()
                    },
                    onSignClick = {
                        if (folderScreenViewModel.prefs.dsAccountId.isNullOrEmpty()) {
                            // The validation flow is collected off the main thread; collectLatest
                            // drops the handling of an earlier emission once a newer one arrives.
                            lifecycleScope.launch(MyDispatchers.IO) {
                                folderScreenViewModel.validateAccount(BaseRequest())
                                    .collectLatest {
                                        // The dialog state and the NavController are touched in
                                        // this block, so each result is handled on the main
                                        // dispatcher.
                                        withContext(MyDispatchers.main) {
                                            when (it) {
                                                is Success -> {
                                                    // Only a Success whose status is "OK" leads
                                                    // anywhere; any other status leaves the screen as it
                                                    // is.
                                                    if (it().status == "OK") {
                                                        // An empty or null accountID opens the DocuSign
                                                        // login dialog, and a successful login later reaches
                                                        // the same inventory screen through
                                                        // onDocuSignLoginSuccess.
                                                        if (it().accountID.isNullOrEmpty()) {
                                                            folderScreenViewModel.showHideDocuSignLoginDialog(true)
                                                        } else {
                                                            // The validated account goes straight to the
                                                            // inventory screen for this folder.
                                                            findNavController().navigate(DocumentsFragmentDirections.actionDocumentsFragmentToInventoryFragment(args.folder))
                                                        }
                                                    }
                                                }
                                                is Fail -> {
                                                    // A failed validation request also falls back to the
                                                    // login dialog instead of navigating.
                                                    folderScreenViewModel.showHideDocuSignLoginDialog(true)
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                            }
                        } else {
                            // A stored dsAccountId skips the network validation entirely.
                            findNavController().navigate(DocumentsFragmentDirections.actionDocumentsFragmentToInventoryFragment(args.folder))
                        }
                    },
                    onShareClick = {
                        findNavController().navigate(DocumentsFragmentDirections.actionDocumentFragmentToShareDocumentFragment(args.folder))
                    },
                    onHomeClick = {
                        (requireActivity() as VPUniversalActivity).openGlobalMainMenu()
                    },
                    onAddDocumentsClick = {
                        findNavController().navigate(DocumentsFragmentDirections.actionDocumentsFragmentToAddNewDocumentFragment().apply {
                            // The folder is set on the generated directions object after it is
                            // built, rather than passed to the action function as the other
                            // actions do.
                            folder = args.folder
                        })
                    },
                    onAddDocumentsFromInboxClick = {
                        findNavController().navigate(
                            DocumentsFragmentDirections.actionDocumentsFragmentToAddDocumentFromInboxFragment(
                                args.folder,
                            ),
                        )
                    },
                    onWorkWithCoverSheetClick = {
                        findNavController().navigate(
                            DocumentsFragmentDirections.actionFoldersFragmentToCoverSheetFragment(
                                args.folder,
                            ),
                        )
                    },
                    onCopyDocumentsFromFolderClick = {
                        selectDocumentScreenViewModel.updateDestFolder(args.folder)
                        selectDocumentScreenViewModel.clearAll()
                        val direction = DocumentsFragmentDirections.actionDocumentsToSelectFolderFragment()
                        findNavController().navigate(direction)
                    },
                    onEditDocumentClick = { document, file ->
                        val config =
                            PdfActivityConfiguration.Builder(context)
                                .hideSettingsMenu()
                                .disableOutline()
                                .disableSearch()
                                .enablePrinting()
                                .hideDocumentTitleOverlay()
                                // Make sure all share features are enabled.
                                .setEnabledShareFeatures(ShareFeatures.all())
                                .autosaveEnabled(false)
                                .build()

                        val intent =
                            PdfActivityIntentBuilder.fromUri(context, Uri.fromFile(file))
                                .configuration(config)
                                .activityClass(EditDocumentActivity::class.java)
                                .build()
                        intent.putExtra("extra_document", document)
                        context.startActivity(intent)
                    },
                    onDocuSignLoginSuccess = {
                        findNavController().navigate(DocumentsFragmentDirections.actionDocumentsFragmentToInventoryFragment(args.folder))
                    },
                    onOkClick = { url ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class setup runs first, before any loading is started.
        super.onViewCreated(view, savedInstanceState)
        // A saved state is present only when the fragment is recreated. Skipping the load then
        // avoids refetching and relies on the retained view model still holding the list.
        if (savedInstanceState == null) {
            // The load is started on the IO dispatcher from the fragment's lifecycle scope, so it
            // is cancelled if the fragment is destroyed.
            lifecycleScope.launch(MyDispatchers.IO) {
                // A folder with no DMFC_CD_FOLDER code is requested with an empty string rather
                // than skipping the call.
                documentsViewModel.loadDocuments(GetDocumentsRequest(args.folder.DMFC_CD_FOLDER ?: ""))
            }
        }
    }
}
