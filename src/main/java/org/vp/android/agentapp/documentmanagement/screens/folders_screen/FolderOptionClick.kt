/*
 * Serves as the click callback of the folder options dialog. It takes a row index and label, reads
 * the selected folder from Compose state, closes the dialog through both the dialog state and the
 * view model flag, then routes by index. The fourth option may first run a network account check
 * on the IO dispatcher. It then returns to the main dispatcher before it changes dialog flags or
 * navigates.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.vanpra.composematerialdialogs.MaterialDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Handles a row of the folder options dialog, in the order the dialog lists them: cover sheet,
 * documents, share, DocuSign. Each destination gets the selected folder as its `folder` argument.
 * DocuSign first checks the stored account (as DocumentsFragment does) and asks for a login when
 * there is none.
 */
internal class FolderOptionClick(
    private val dialogState: MaterialDialogState,
    private val fragment: FoldersFragment,
    private val coroutineScope: CoroutineScope,
    private val selectedFolderDelegate: State<Folder?>,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, item: String) {
        // With no selection an empty Folder() is sent, so every route still gets a non-null
        // folder, which FoldersFragmentDirections requires.
        val folder = selectedFolderDelegate.value ?: Folder()
        val viewModel = fragment.folderScreenViewModel
        // Both the dialog state and the view model flag are cleared, so the dialog does not
        // reappear on the next recomposition.
        dialogState.hide()
        viewModel.showHideFolderOptionsDialog(false)
        val args = bundleOf("folder" to folder)
        // An index outside 0 to 3 matches no branch and navigates nowhere.
        when (index) {
            0 -> fragment.findNavController().navigate(R.id.coverSheetFragment, args)
            1 -> fragment.findNavController().navigate(R.id.documentsFragment, args)
            2 -> fragment.findNavController().navigate(R.id.shareDocumentFragment, args)
            // A stored dsAccountId skips the network check; null or empty triggers
            // validateAccount.
            3 -> if (viewModel.prefs.dsAccountId.isNullOrEmpty()) {
                // The check is launched in the fragment's lifecycle scope, so it is cancelled when
                // the fragment's lifecycle ends.
                fragment.lifecycleScope.launch(MyDispatchers.IO) {
                    viewModel.validateAccount(BaseRequest()).collectLatest {
                        // Dialog flags and navigation must run on the main dispatcher, not IO.
                        withContext(MyDispatchers.main) {
                            // Loading states match else and do nothing; a Success whose status is
                            // not "OK" also leaves the screen unchanged.
                            when (it) {
                                is Success -> if (it().status == "OK") {
                                    // An "OK" reply with a null or empty accountID opens the login
                                    // dialog, just as a Fail does.
                                    if (it().accountID.isNullOrEmpty()) viewModel.showHideDocuSignLoginDialog(true)
                                    else fragment.findNavController().navigate(FoldersFragmentDirections.actionFoldersFragmentToInventoryFragment(folder))
                                }
                                is Fail -> viewModel.showHideDocuSignLoginDialog(true)
                                else -> {}
                            }
                        }
                    }
                }
            } else {
                fragment.findNavController().navigate(FoldersFragmentDirections.actionFoldersFragmentToInventoryFragment(folder))
            }
        }
    }
}
