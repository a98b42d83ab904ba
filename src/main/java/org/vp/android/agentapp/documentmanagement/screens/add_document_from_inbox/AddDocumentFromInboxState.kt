/*
 * Holds the screen state for moving inbox files into folders. Each file or network operation keeps
 * its result as an Async that starts Uninitialized. Dialog, edit and selection fields drive what
 * the screen shows.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

data class AddDocumentFromInboxState(

    val listFiles: Async<List<FileDoc>> = Uninitialized,
    val addDocumentToInbox: Async<OkResponse> = Uninitialized,
    val deleteFileResponse: Async<OkResponse> = Uninitialized,
    val renameFileResponse: Async<OkResponse> = Uninitialized,
    val savInboxDocToFolderResponse: Async<OkResponse> = Uninitialized,

    @PersistState
    val revealedCardIdsList: List<String> = arrayListOf<String>(),
    @PersistState val newNameForFile: String = "",
    @PersistState val selectedFolder: Folder? = null,
    @PersistState val isEdit: Boolean = false,
    @PersistState val showRenameDialog: Boolean = false,
    @PersistState val showDeleteDialog: Boolean = false,
    val selectedFile: FileDoc? = null
) : MavericksState
