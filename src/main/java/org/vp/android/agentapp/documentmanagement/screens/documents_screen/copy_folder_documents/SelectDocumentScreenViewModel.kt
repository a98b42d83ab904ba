/*
 * Mavericks view model for a screen where the user picks source documents and copies them into a
 * destination folder. Creating it starts a load of source documents. Each remote call first stamps
 * its request with the config's lastUpdated value, then passes the use case flow through execute,
 * which writes the results into state. Folder documents fill both a full list and a searched list,
 * and text search narrows only the searched list. Selection, folder choices and search text are
 * plain state updates.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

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

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsFromFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.domainmodule.domain.document_management.AddDocumentToFolderOrPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsFromFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase

class SelectDocumentScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: SelectDocumentsScreenState,
    private val callGetDocumentsFromFolder: GetDocumentsFromFolderUseCase,
    private val callAddDocumentToFolder: AddDocumentToFolderOrPackageUseCase,
    private val callSourceDocuments: GetSourceDocumentsUseCase,
) : MavericksViewModel<SelectDocumentsScreenState>(initialState) {

    /**
     * The load runs in viewModelScope, so it ends if the view model is cleared, and it uses a
     * default request.
     */
    init {
        viewModelScope.launch {
            loadSourceDocuments(GetSourceDocumentRequest())
        }
    }

    /**
     * execute wraps each emitted value in Success, so it() is the use case's own Async and is
     * stored as is. The Loading that execute emits first, and any thrown error, fall into the else
     * branch. Both reset the list to Uninitialized, which replaces the Loading set just above.
     */
    suspend fun loadSourceDocuments(request: GetSourceDocumentRequest) {
        setState { copy(listSourceDocuments = Loading()) }
        getSourceDocuments(request).execute {
            if (it is Success) {
                copy(listSourceDocuments = it())
            } else
                copy(listSourceDocuments = Uninitialized)
        }
    }

    suspend fun loadDocuments(request: GetDocumentsFromFolderRequest) {
        setState { copy(listDocuments = Loading()) }
        // On success both fields get the same result. listSearchedDocuments is later overwritten by
        // searchDocumentsByText, while listDocuments keeps the full result.
        getDocumentsFromFolder(request).execute {
            if (it is Success) {
                // This field is changed through its own setState, because the reducer can return
                // only one copy.
                setState { copy(listSearchedDocuments = it()) }
                copy(listDocuments = it())
            } else {
                setState { copy(listSearchedDocuments = Uninitialized) }
                copy(listDocuments = Uninitialized)
            }
        }
    }

    // The returned flow receives the request result once it succeeds.
    suspend fun addDocumentToFolder(request: AddDocumentToFolderRequest): StateFlow<Async<OkResponse?>> {

        val addDocumentToDestFolder: MutableStateFlow<Async<OkResponse?>> =
            MutableStateFlow(Loading())

        setState { copy(addDocumentToFolderResponse = Loading()) }
        // execute returns at once, so the flow below is handed back while still Loading. It
        // follows the request state, so a failure is passed on as well.
        addDocumentToFolderApi(request).execute {
            if (it is Success) {
                addDocumentToDestFolder.value = it()
                copy(addDocumentToFolderResponse = it())
            } else {
                // Only an error thrown by the flow reaches the caller. The Loading that execute
                // emits first is not forwarded, so the returned flow keeps its initial Loading
                // until a value arrives.
                if (it is Fail) addDocumentToDestFolder.value = Fail(it.error)
                copy(addDocumentToFolderResponse = Uninitialized)
            }
        }
        return addDocumentToDestFolder
    }

    private suspend fun getSourceDocuments(request: GetSourceDocumentRequest): Flow<Async<SourceDocumentsResponse>> {
        // This assigns to the caller's request object, so the same request can be reused and will
        // carry the latest sync value.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callSourceDocuments(request)
    }

    private suspend fun getDocumentsFromFolder(request: GetDocumentsFromFolderRequest): Flow<Async<SourceDocumentsResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callGetDocumentsFromFolder(request)
    }

    private suspend fun addDocumentToFolderApi(request: AddDocumentToFolderRequest): Flow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callAddDocumentToFolder(request, null)
    }

    /**
     * documentsResponse is a parameter, normally listDocuments, so each search filters the full
     * result and not the previous search result.
     */
    fun searchDocumentsByText(
        text: String,
        documentsResponse: Async<SourceDocumentsResponse?>,
    ) {
        // The match ignores case, so "lease" matches "Lease Agreement". Documents with no name are
        // dropped. An empty text keeps every named document. A null response or a null documents
        // list gives an empty Success.
        val docList = documentsResponse()?.documents?.filter {
            it.TMDI_NM_DOCUMENT?.contains(text, true) ?: false
        }?.toMutableList()
            ?: mutableListOf()
        val docString: Async<SourceDocumentsResponse> =
            Success(SourceDocumentsResponse(docList))
        setState { copy(listSearchedDocuments = docString) }
    }

    fun addRemoveDocumentInSelection(document: SourceDocument) {
        setState {
            val list = listSelectedDocuments.toMutableList()
            // Whether the document is already selected is decided by TMDI_CD_DOC. If it is, it is
            // removed; otherwise it is appended. The change is made on a copy, so state always
            // receives a new list.
            if (listSelectedDocuments.any { it.TMDI_CD_DOC == document.TMDI_CD_DOC }) {
                list.remove(document)
            } else {
                list.add(document)
            }
            copy(listSelectedDocuments = list)
        }
    }

    fun updateSelectedFolder(folder: Folder){
        setState { copy(selectedFolder = folder) }
    }

    fun updateDestFolder(folder: Folder?) {
        setState { copy(destFolder = folder) }
    }

    fun updateSearchText(text: String) {
        setState { copy(searchViewText = text) }
    }

    /**
     * selectedFolder, destFolder, searchViewText and addDocumentToFolderResponse are left as they
     * are.
     */
    fun clearAll() {
        setState {
            copy(
                listDocuments = Uninitialized,
                listSearchedDocuments = Uninitialized,
                listSourceDocuments = Uninitialized,
                listSelectedDocuments = mutableListOf()
            )
        }
    }

    /**
     * Hilt builds the view model through this assisted factory, passing in the initial state. The
     * companion object hands creation to HiltMavericksViewModelFactory, which looks the factory up
     * by the view model class.
     */
    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<SelectDocumentScreenViewModel, SelectDocumentsScreenState> {
        override fun create(state: SelectDocumentsScreenState): SelectDocumentScreenViewModel
    }

    companion object :
        MavericksViewModelFactory<SelectDocumentScreenViewModel, SelectDocumentsScreenState> by
        HiltMavericksViewModelFactory(SelectDocumentScreenViewModel::class.java)
}
