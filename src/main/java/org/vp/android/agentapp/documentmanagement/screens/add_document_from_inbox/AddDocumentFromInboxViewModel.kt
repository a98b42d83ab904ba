/*
 * Runs an inbox screen of local document files as a Mavericks view model: it reads the inbox
 * folder into FileDoc entries, tracks the add, delete, rename and save-to-folder results as Async
 * fields of AddDocumentFromInboxState, and keeps UI flags for dialogs, edit mode and revealed
 * cards. Building the model starts a load sorted by name. Delete and rename call loadFiles again
 * before they report Success, so the list already shows the change. File work and page counting
 * run on MyDispatchers.IO, and list results are posted through Main.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.documents.SaveInboxDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.FileUtils
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.UriUtils
import org.vp.android.agentapp.domainmodule.domain.SaveInboxDocumentToFolderUseCase
import timber.log.Timber

/**
 * Hilt creates this through the assisted Factory, and Mavericks supplies initialState through the
 * companion factory.
 */
class AddDocumentFromInboxViewModel @AssistedInject constructor(
    @Assisted val initialState: AddDocumentFromInboxState,
    val fileUtils: FileUtils,
    private val uriUtils: UriUtils,
    private val callSaveInboxDocumentToFolder: SaveInboxDocumentToFolderUseCase,
) : MavericksViewModel<AddDocumentFromInboxState>(initialState) {

    init {

        viewModelScope.launch {
            loadFiles(true)
        }
    }

    /**
     * Sets listFiles to Loading, wraps each inbox file in a FileDoc, then sorts in ascending
     * order. For example, with b.pdf and a.pdf and sortedByName true, a.pdf comes first. With
     * false, the oldest lastModified comes first, and a file whose time is null counts as 0L, so
     * it sorts to the front.
     */
    suspend fun loadFiles(sortedByName: Boolean) {
        setState { copy(listFiles = Loading()) }
        // The folder listing runs on the caller's dispatcher; only the mapping and sorting below
        // move to IO.
        val files = fileUtils.getFilesFromInboxFolder()
        withContext(MyDispatchers.IO) {
            // Pages are counted one file after another, so a large inbox makes the load take
            // longer.
            val fileDocuments = files.map { file ->
                FileDoc(
                    file = file,
                    pages = getPages(file),
                    fileSize = fileUtils.getFileSize(file.length()),
                    lastModified = fileUtils.getLastModifiedTimeInMillis(file) ?: 0L
                )
            }
            val sortedFiles = if (sortedByName) {
                fileDocuments.sortedBy { it.file.name }
            } else {
                fileDocuments.sortedBy { it.lastModified }
            }
            withContext(MyDispatchers.Main) {
                setState { copy(listFiles = Success(sortedFiles)) }
            }
        }
    }

    /**
     * All the work finishes before the return, so the returned StateFlow already holds Success or
     * Fail rather than Loading. The same outcome is mirrored into addDocumentToInbox.
     */
    suspend fun addDocumentToInbox(uri: Uri?): StateFlow<Async<File?>> {
        val addInboxDocument = MutableStateFlow<Async<File?>>(Loading())
        setState { copy(addDocumentToInbox = Loading()) }
        val filePath = uriUtils.getPath(uri)
        Timber.tag("AddDocumentViewModel").d("filePath: ${filePath}")
        // If the uri gives no path, the returned flow and addDocumentToInbox both become Fail.
        filePath?.let { inputStreamFile ->
            fileUtils.addFileToInboxFolder(filePath = inputStreamFile)

            // The Success value wraps the path resolved from the uri, not a path inside the inbox
            // folder.
            addInboxDocument.value = Success(File(inputStreamFile))
            withContext(MyDispatchers.Main) {
                setState {
                    copy(addDocumentToInbox = Success(OkResponse(status = "success")))
                }
            }
        } ?: run {
            val error = IllegalArgumentException("Could not resolve a file path for the chosen uri")
            addInboxDocument.value = Fail(error)
            withContext(MyDispatchers.Main) {
                setState { copy(addDocumentToInbox = Fail(error)) }
            }
        }
        return addInboxDocument
    }

    /**
     * Only Success is kept. Loading and Fail from execute both reset savInboxDocToFolderResponse to Uninitialized.
     */
    suspend fun saveInboxDocToFolder(request: SaveInboxDocumentToFolderRequest) {
        // execute collects the flow from the use case and passes each emitted Async to the reducer
        // below.
        setState { copy(savInboxDocToFolderResponse = Loading()) }
        val saveRequest = saveInboxDocToFolderApi(request)
        saveRequest.execute {
            if (it is Success) {
                copy(savInboxDocToFolderResponse = it())
            } else {
                copy(savInboxDocToFolderResponse = Uninitialized)
            }
        }
    }

    private suspend fun saveInboxDocToFolderApi(request: SaveInboxDocumentToFolderRequest): Flow<Async<OkResponse>> {
        // Stamps the sync date from the app config onto the caller's request object before the use
        // case runs, so the caller sees the change too.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callSaveInboxDocumentToFolder.invoke(request)
    }

    /**
     * Success is reported only after the delete and the reload have both returned. If fileUtils
     * throws, the exception propagates and deleteFileResponse stays Loading.
     */
    suspend fun deleteFile(file: File): StateFlow<Async<OkResponse>> {
        val addInboxDocument = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { copy(deleteFileResponse = Loading()) }
        fileUtils.deleteFile(file = file)
        loadFiles(true)
        setState { copy(deleteFileResponse = Success(OkResponse(status = "success"))) }
        addInboxDocument.value = Success(OkResponse(status = "success"))
        return addInboxDocument
    }

    /**
     * The old file is identified by its absolute path. The reload always sorts by name, whatever
     * order the screen showed before.
     */
    suspend fun renameFile(file: File, newFileName: String): StateFlow<Async<OkResponse>> {
        val addInboxDocument = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { copy(renameFileResponse = Loading()) }
        val oldFilePath = file.absolutePath

        fileUtils.renameFile(oldFilePath, newFileName)
        loadFiles(true)
        setState { copy(renameFileResponse = Success(OkResponse(status = "success"))) }
        addInboxDocument.value = Success(OkResponse(status = "success"))
        return addInboxDocument
    }

    fun updateSelectedFolder(folder: Folder?) {
        setState { copy(selectedFolder = folder) }
    }

    fun getDateAdded(file: File): String {
        // Two-digit month and day, four-digit year, a 12-hour clock hour without a leading zero,
        // and an AM/PM marker in the default locale.
        val sdf = SimpleDateFormat("MM/dd/yyyy h:mm a")
        return fileUtils.getLastModifiedTimeInMillis(file).let {
            sdf.format(it)
        }
    }

    suspend fun getPages(file: File): Int {
        return withContext(MyDispatchers.IO) {
            return@withContext fileUtils.countPages(file)
        }
    }

    /**
     * Switching edit mode in either direction also closes every revealed card.
     */
    fun updateEdit(value: Boolean) {
        setState { copy(revealedCardIdsList = arrayListOf(), isEdit = value) }
    }

    /**
     * Adds the id only when it is absent, so the list never holds duplicates. Otherwise the state
     * is copied unchanged.
     */
    fun onItemExpanded(cdMLS: String) {
        setState {
            if (!revealedCardIdsList.contains(cdMLS)) {
                val newExpandedCardIds = revealedCardIdsList.toMutableList()
                newExpandedCardIds.add(cdMLS)

                return@setState copy(
                    revealedCardIdsList = newExpandedCardIds
                )
            } else {
                return@setState copy(
                    revealedCardIdsList = revealedCardIdsList
                )
            }
        }
    }

    /**
     * Removes a single occurrence of the id when present. An id that is not in the list leaves the
     * state unchanged.
     */
    fun onItemCollapsed(cdMLS: String) {
        setState {
            if (revealedCardIdsList.contains(cdMLS)) {
                val newExpandedCardIds = revealedCardIdsList.toMutableList()
                newExpandedCardIds.remove(cdMLS)

                return@setState copy(
                    revealedCardIdsList = newExpandedCardIds
                )
            } else {
                return@setState copy(
                    revealedCardIdsList = revealedCardIdsList
                )
            }
        }
    }

    fun updateNewNameForFile(name: String) {
        setState { copy(newNameForFile = name) }
    }

    /**
     * Showing or hiding the rename dialog also closes the delete dialog, resets all four Async
     * results to Uninitialized and closes revealed cards, so an earlier result is not seen again.
     */
    fun showHideRenameDialog(show: Boolean) {
        setState {
            copy(
                showRenameDialog = show,
                showDeleteDialog = false,
                addDocumentToInbox = Uninitialized,
                deleteFileResponse = Uninitialized,
                renameFileResponse = Uninitialized,
                savInboxDocToFolderResponse = Uninitialized,
                revealedCardIdsList = arrayListOf()
            )
        }
    }

    /**
     * Mirrors showHideRenameDialog: the rename dialog is closed, and the same four results and the
     * revealed cards are cleared.
     */
    fun showHideDeleteFileDialog(show: Boolean) {
        setState {
            copy(
                showRenameDialog = false,
                showDeleteDialog = show,
                addDocumentToInbox = Uninitialized,
                deleteFileResponse = Uninitialized,
                renameFileResponse = Uninitialized,
                savInboxDocToFolderResponse = Uninitialized,
                revealedCardIdsList = arrayListOf()
            )
        }
    }

    fun updateSelectedFile(file: FileDoc) {
        setState {
            copy(
                selectedFile = file
            )
        }
    }

    /**
     * Sets selectedFile back to null, which leaves no file selected.
     */
    fun removeSelection() {
        setState { copy(selectedFile = null) }
    }

    /**
     * HiltMavericksViewModelFactory uses this factory to pass in the initial state while Hilt
     * supplies the other constructor arguments.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<AddDocumentFromInboxViewModel, AddDocumentFromInboxState> {
        override fun create(state: AddDocumentFromInboxState): AddDocumentFromInboxViewModel
    }

    /**
     * Lets Mavericks find the factory through the companion object, which hands creation over to
     * Hilt.
     */
    companion object : MavericksViewModelFactory<AddDocumentFromInboxViewModel, AddDocumentFromInboxState> by HiltMavericksViewModelFactory(AddDocumentFromInboxViewModel::class.java)

}
