/*
 * Mavericks screen state for listing, searching and creating folders: four Async slots track those
 * requests from Uninitialized, while the @PersistState text fields are saved and restored across
 * process death and the rest is rebuilt.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse
import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse

/**
 * Must stay an immutable data class, because Mavericks changes state through copy() inside
 * setState.
 */
data class AddNewFolderWithFoldersState(
    val listFolders: Async<FoldersResponse> = Uninitialized,
    val addNewFolder: Async<CreateFolderSuccessResponse> = Uninitialized,
    val listSearchFolders: Async<FoldersResponse> = Uninitialized,
    val createdNewFolderSuccess: Async<CreateFolderSuccessResponse> = Uninitialized,
    val folderNameError: String? = null,
    @PersistState val searchViewText: String = "",
    @PersistState val folderName: String = "",
    @PersistState val folderDescription: String = "",
    @PersistState val cdFolderForCopy: String = "",
) : MavericksState
