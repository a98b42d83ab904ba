/*
 * Wraps folder deletion as a no-argument function: each call asks the view model to delete the
 * currently selected folder.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.runtime.State

import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class DeleteFolderAction(
    private val documentsScreenViewModel: FoldersScreenViewModel,
    private val selectedFolderDelegate: State<Folder?>,
) : () -> Unit {
    override fun invoke() {
        // With no folder selected, the request still goes out, carrying a null folder code.
        documentsScreenViewModel.deleteUserFolder(
            DeleteFolderRequest(selectedFolderDelegate.value?.DMFC_CD_FOLDER)
        )
    }
}
