/*
 * Reads the folder-creation result, addNewFolder, out of an AddNewFolderWithFoldersState, as a
 * state-to-Async function.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import com.airbnb.mvrx.Async

import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse

private object AddNewFolderAccessor :
    (AddNewFolderWithFoldersState) -> Async<CreateFolderSuccessResponse> {

    override fun invoke(state: AddNewFolderWithFoldersState): Async<CreateFolderSuccessResponse> {
        return state.addNewFolder
    }
}
