/*
 * Holds the state of the screen for adding a folder and finds the folders that already exist. On
 * creation it loads the folder list into both the full list and the search list. Typing filters
 * only the search list, using the loaded response. Creating a folder writes its progress into
 * state and also returns a flow that receives the success value. Both backend requests are stamped
 * with the app config's last-updated value.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import com.airbnb.mvrx.Async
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

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.request.folders.GetFoldersOrPackagesRequest
import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.CreateFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetFoldersUseCase

class AddNewFolderViewModel @AssistedInject constructor(
    @Assisted val initialState: AddNewFolderWithFoldersState,
    private val callGetFolders: GetFoldersUseCase,
    private val callCreateFolder: CreateFolderUseCase
) : MavericksViewModel<AddNewFolderWithFoldersState>(initialState) {

    /**
     * The load starts on construction, so the list is requested as soon as the screen's state is
     * created.
     */
    init {
        viewModelScope.launch {
            loadFolders()
        }
    }

    suspend fun loadFolders() {
        setState {
            copy(listFolders = Loading())
        }

        // Each emission reaches this reducer wrapped in a further Async, so it() unwraps it to the
        // use case's own Async. The search list is set by a separate queued setState, while the
        // returned copy sets the full list. Any non-Success value, including a failure, resets
        // both lists to Uninitialized.
        getFolders().execute {
            if (it is Success) {
                setState { copy(listSearchFolders = it()) }
                copy(listFolders = it())
            } else {
                setState { copy(listSearchFolders = Uninitialized) }
                copy(listFolders = Uninitialized)
            }
        }
    }

    /**
     * folderResponse is the full list to filter, normally the current listFolders.
     */
    fun loadSearchFoldersByText(text: String, folderResponse: Async<FoldersResponse>) {
        // An empty query puts the whole list back into the search list unchanged.
        if (text.isEmpty()) {
            setState{ copy(listSearchFolders = folderResponse) }
        } else {
            // The match ignores case and folders with a null name are left out. For example, "tax"
            // keeps "Tax Returns" and drops "Invoices". A missing response gives an empty list
            // that is still wrapped in Success.
            val fileredFolders: MutableList<Folder> = folderResponse()?.folders?.filter { folder ->
                folder.DMFC_NM_FOLDER?.contains(text, true) ?: false
            }?.toMutableList() ?: mutableListOf()

            setState{ copy(listSearchFolders = Success(FoldersResponse(fileredFolders))) }
        }
    }

    suspend fun createFolder(request: CreateFolderRequest): StateFlow<Async<CreateFolderSuccessResponse>> {
        // The flow starts as Uninitialized and is set only from the Success branch below.
        val updateUI = MutableStateFlow<Async<CreateFolderSuccessResponse>>(Uninitialized)

        setState {
            copy(addNewFolder = Loading())
        }

        withContext(MyDispatchers.IO) {
            // On a non-Success value, addNewFolder goes back to Uninitialized and
            // createdNewFolderSuccess keeps its previous value.
            createFolderFunction(request).execute {
                if (it is Success) {
                    updateUI.value = it()
                    setState { copy(createdNewFolderSuccess = it()) }
                    copy(addNewFolder = it())
                } else {
                    copy(addNewFolder = Uninitialized)
                }
            }
        }
        return updateUI
    }

    private suspend fun getFolders(): Flow<Async<FoldersResponse>>{
        val request= GetFoldersOrPackagesRequest()
        // The request carries the config's last-updated value as its sync date.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callGetFolders(request)
    }

    private suspend fun createFolderFunction(request: CreateFolderRequest): StateFlow<Async<CreateFolderSuccessResponse>> {
        // The caller's request object is changed in place before it is sent.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated

        return callCreateFolder(request)
    }

    /**
     * The setters below each replace one form or search field and leave the rest of the state as
     * it is.
     */
    fun updateFolderName(text:String){
        setState { copy(folderName = text) }
    }

    fun updateFolderDescription(text: String) {
        setState { copy(folderDescription = text) }
    }

    fun updateCdFolderForCopy(cdFolder: String) {
        setState {
            copy(cdFolderForCopy = cdFolder)
        }
    }

    fun updateSearchText(text:String){
        setState { copy(searchViewText = text) }
    }

    fun updateFolderNameError(folderNameError: String){
        setState { copy(folderNameError = folderNameError) }
    }

    /**
     * Hilt generates this factory so that the initial state can be passed in at creation time.
     */
    @AssistedFactory
    interface Factory: AssistedViewModelFactory<AddNewFolderViewModel, AddNewFolderWithFoldersState> {
        override fun create(state: AddNewFolderWithFoldersState): AddNewFolderViewModel
    }

    /**
     * Mavericks uses the companion to build the view model through Hilt's assisted factory.
     */
    companion object : MavericksViewModelFactory<AddNewFolderViewModel, AddNewFolderWithFoldersState> by HiltMavericksViewModelFactory(AddNewFolderViewModel::class.java)
}
