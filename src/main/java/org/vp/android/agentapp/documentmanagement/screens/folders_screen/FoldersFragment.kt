/*
 * Hosts the folder list as Compose content inside a Mavericks fragment and layers two dialogs over
 * it. AddNewFolderViewModel supplies the folder data. That data loads on first creation and again
 * after a delete. FoldersScreenViewModel holds the dialog flags and the selected folder. Tapping a
 * folder sets the options flag, shows the dialog and stores the selection. Choosing delete raises
 * the confirm flag, and a finished delete closes that dialog, clears the selection and reloads the
 * list.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel
import org.vp.android.agentapp.ui.base.BaseFragment

class FoldersFragment : BaseFragment(), MavericksView {

    /**
     * Both view models are scoped to this fragment, so their state outlives view recreation and is
     * shared with the composables below.
     */
    val addNewFolderViewModel: AddNewFolderViewModel by fragmentViewModel()
    val folderScreenViewModel: FoldersScreenViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view from super.onCreateView is discarded; the returned view is a ComposeView whose
        // whole content is the screen plus its dialogs.
        return ComposeView(requireContext()).apply {
            this.setContent {
                DocumentScreenWithPopups()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading runs only when there is no saved state, so a recreated fragment does not start a
        // second load.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                addNewFolderViewModel.loadFolders()
            }
        }
    }

    @Composable
    fun DocumentScreenWithPopups() {
        // Each collectAsState call subscribes to one property of FoldersScreenState, so this
        // composable recomposes when any of the four values changes.
        val openFolderOptionDialog by folderScreenViewModel.collectAsState(
            FoldersScreenState::folderOptionsDialogOpen
        )
        val openDeleteFolderDialog by folderScreenViewModel.collectAsState(
            FoldersScreenState::deleteFolderConfimDialogOpen
        )
        val selectedFolder by folderScreenViewModel.collectAsState(
            FoldersScreenState::selectFolder
        )
        val validateAccountResponse by folderScreenViewModel.collectAsState(
            FoldersScreenState::validateAccountResponse
        )
        val coroutineScope = rememberCoroutineScope()
        val dialogState = rememberMaterialDialogState()
        // The options dialog takes precedence: because of the else-if, the delete confirmation is
        // only composed while the options flag is false.
        if (openFolderOptionDialog) {
            MaterialDialog(
                dialogState = dialogState,
                buttons = {
                    positiveButton(
                        text = "Cancel",
                        textStyle = TextStyle(color = MaterialTheme.colors.onBackground)
                    ) {
                        // Cancel closes the options and clears the selection, so a later DocuSign
                        // success would fall back to an empty Folder.
                        folderScreenViewModel.showHideFolderOptionsDialog(false)
                        folderScreenViewModel.updateSelectedFolder(null)
                    }
                    negativeButton(
                        text = "Delete Folder",
                        textStyle = TextStyle(color = Color.Red)
                    ) {
                        // Only the confirm flag is raised here; the selected folder stays set so
                        // the delete dialog can read it.
                        folderScreenViewModel.showHideFolderDeleteDialog(true)
                    }
                }
            ) {
                // rememberUpdatedState wraps the current values in State holders, so the content
                // reads the latest response and folder on each recomposition.
                DocumentScreenWithPopupsContent(
                    validateAccountResponseDelegate = rememberUpdatedState(validateAccountResponse),
                    selectedFolderDelegate = rememberUpdatedState(selectedFolder),
                    dialogState = dialogState,
                    fragment = this@FoldersFragment,
                    coroutineScope = coroutineScope
                )
            }
        } else if (openDeleteFolderDialog) {
            // The material dialog state is hidden so it is not left showing underneath the
            // confirmation dialog.
            if (dialogState.showing) {
                dialogState.hide()
            }
            FolderDeleteAlertDialog(
                onDismiss = {
                    folderScreenViewModel.showHideFolderDeleteDialog(false)
                },
                title = "Confirm Delete",
                body = "Are you sure you wish to remove this folder from your inventory?",
                documentsScreenViewModel = folderScreenViewModel,
                onDeletePackageComplete = {
                    folderScreenViewModel.showHideFolderDeleteDialog(false)
                    coroutineScope.launch(MyDispatchers.main) {
                        // Runs on the main dispatcher after the confirm flag is cleared, so the
                        // selection reset and reload follow the dialog closing.
                        onDeleteFolderComplete(requireActivity())
                    }
                }
            )
        }
        // The list screen is composed on every pass, beneath whichever dialog is open. The home
        // callback requires the host to be a VPUniversalActivity, or the cast throws. The DocuSign
        // callback passes the selected folder to the inventory destination, or a new empty Folder
        // when none is selected. The OK callback opens the given string as a URI with ACTION_VIEW.
        FoldersScreen(
            onBackClick = {
                activity?.finish()
            },
            onHomeClick = {
                (requireActivity() as VPUniversalActivity).openGlobalMainMenu()
            },
            onAddClick = {
                findNavController().navigate(R.id.addNewFoldersFragment)
            },
            onPackagesClick = {
                findNavController().navigate(R.id.packagesFragment)
            },
            onFoldersClick = {
                folderScreenViewModel.showHideFolderOptionsDialog(true)
                dialogState.show()
                folderScreenViewModel.updateSelectedFolder(it)
            },
            onDocuSignLoginSuccess = {
                val action = FoldersFragmentDirections.actionFoldersFragmentToInventoryFragment(selectedFolder ?: Folder())
                findNavController().navigate(action)
            },
            viewModel = addNewFolderViewModel,
            foldersScreenViewModel = folderScreenViewModel,
            onOkClick = {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it)
                    )
                )
            }
        )
    }

    /** After a delete, the selection is cleared and the folder list is loaded again. */
    private fun onDeleteFolderComplete(activity: android.app.Activity) {
        // The selection is cleared before the reload starts, so no stale folder stays selected
        // while the new list arrives.
        folderScreenViewModel.updateSelectedFolder(null)
        lifecycleScope.launch { addNewFolderViewModel.loadFolders() }
    }

    /**
     * Left empty because the UI reads state through collectAsState instead of Mavericks
     * invalidation.
     */
    override fun invalidate() {}

    /**
     * Reads the delete result and selected folder from the given view model and passes them, with
     * the callbacks, to the content inside a Compose Dialog. A dismiss request from that Dialog,
     * such as back or an outside tap, calls onDismiss.
     */
    @Composable
    fun FolderDeleteAlertDialog(
        onDismiss: () -> Unit,
        title: String,
        body: String,
        documentsScreenViewModel: FoldersScreenViewModel,
        onDeletePackageComplete: () -> Unit
    ) {
        val deleteFolder by documentsScreenViewModel.collectAsState(FoldersScreenState::deleteFolder)
        val selectedFolder by documentsScreenViewModel.collectAsState(FoldersScreenState::selectFolder)
        Dialog(onDismissRequest = onDismiss) {
            FolderDeleteAlertDialogContent(
                title = title,
                body = body,
                onDismiss = onDismiss,
                onDeletePackageComplete = onDeletePackageComplete,
                deleteFolder = deleteFolder,
                documentsScreenViewModel = documentsScreenViewModel,
                selectedFolder = selectedFolder,
            )
        }
    }
}
