/*
 * Runs the share-documents screen: it loads a folder's documents, searches them by name, keeps a
 * selection, fetches either one package file or a list of files, and controls three dialogs. Each
 * of the three loads first sets its Async field to Loading and writes the app config's lastUpdated
 * into the request. It then runs the use case's StateFlow through Mavericks execute and copies the
 * use case's own Async into state. Search reads a response passed in by the caller and writes only
 * listSearchedDocuments, so listDocuments keeps the full set. Hilt builds the view model through
 * the assisted Factory, with the Mavericks state as the assisted argument.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentsListRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentsListUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsUseCase
import java.io.File

/**
 * initialState is read once, by init, to decide whether to load a folder; every later change goes
 * through setState copies.
 */
class ShareDocumentScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: ShareDocumentsScreenState,
    private val callGetDocuments: GetDocumentsUseCase,
    private val callFetchDocument : FetchDocumentPackageUseCase,
    private val callFetchListDocuments : FetchDocumentsListUseCase
) : MavericksViewModel<ShareDocumentsScreenState>(initialState) {

    /**
     * Hilt generates this factory: Mavericks supplies the state as the assisted argument, and the
     * three use cases come from injection.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<ShareDocumentScreenViewModel, ShareDocumentsScreenState> {
        override fun create(state: ShareDocumentsScreenState): ShareDocumentScreenViewModel
    }

    /**
     * Mavericks finds a view model's factory through its companion object, and delegating to
     * HiltMavericksViewModelFactory sends creation through the Factory above.
     */
    companion object : MavericksViewModelFactory<ShareDocumentScreenViewModel, ShareDocumentsScreenState> by HiltMavericksViewModelFactory(ShareDocumentScreenViewModel::class.java)

    init {
        // Load the documents of the initially selected folder
        viewModelScope.launch {
            // A new screen has no folder yet (the fragment sets it, and the screen loads it); a
            // load without one could land after the screen's own and empty its list.
            initialState.selectedFolder?.let {
                loadDocuments(GetDocumentsRequest(DMFD_CD_FOLDER = it.DMFC_CD_FOLDER ?: ""))
            }
        }
    }

    /**
     * execute collects the use case's StateFlow in the view model scope and returns a job, so this
     * function can return before the documents reach state.
     */
    suspend fun loadDocuments(
        getDocumentsRequest: GetDocumentsRequest
    ) {
        setState {
            copy(
                listDocuments = Loading()
            )
        }

        // On success the full response fills both listDocuments and listSearchedDocuments, so a later
        // search starts from the complete set. Any result other than Success resets both to
        // Uninitialized.
        getDocuments(getDocumentsRequest).execute {
            // Mavericks execute wraps each value the flow emits in Success, so it() is the use
            // case's own Async, which can itself be Loading, Success or Fail.
            if (it is Success) {
                setState {
                    copy(
                        listSearchedDocuments = it()
                    )
                }
                copy(listDocuments = it())
            } else {
                setState { copy(listSearchedDocuments = Uninitialized) }
                copy(listDocuments = Uninitialized)
            }
        }
    }

    /**
     * Works like loadDocuments for a single package: fileName goes to the use case with the
     * request, and the resulting File fills fetchDocumentPackageResponse.
     */
    suspend fun fetchDocumentPackage(
        fetchDocumentPackageRequest : FetchDocumentPackageRequest, fileName : String
    ) {
        setState {
            copy(
                fetchDocumentPackageResponse = Loading()
            )
        }

        fetchDocumentPackageApi(fetchDocumentPackageRequest, fileName).execute {
            if (it is Success) {
                copy(
                    fetchDocumentPackageResponse = it()
                )
            } else {
                copy(fetchDocumentPackageResponse = Uninitialized)
            }
        }
    }

    /**
     * Works like fetchDocumentPackage, but for a list of files: a flow value that execute doesn't
     * wrap in Success resets fetchListDocumentsResponse to Uninitialized.
     */
    suspend fun fetchListDocuments(
        fetchDocumentsListRequest : FetchDocumentsListRequest
    ) {
        setState {
            copy(
                fetchListDocumentsResponse = Loading()
            )
        }

        fetchListDocumentsApi(fetchDocumentsListRequest).execute {
            if (it is Success) {
                copy(
                    fetchListDocumentsResponse = it()
                )
            } else {
                copy(fetchListDocumentsResponse = Uninitialized)
            }
        }
    }

    /**
     * Changes the caller's request object in place by stamping it with the global config's
     * lastUpdated before the use case runs; the two helpers below do the same for their requests.
     */
    private suspend fun getDocuments(getDocumentsRequest: GetDocumentsRequest): StateFlow<Async<DocumentsResponse>> {
        getDocumentsRequest.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callGetDocuments.invoke(getDocumentsRequest)
    }

    private suspend fun fetchDocumentPackageApi(
        fetchDocumentPackageRequest: FetchDocumentPackageRequest,
        fileName: String
    ): StateFlow<Async<File>> {
        fetchDocumentPackageRequest.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callFetchDocument.invoke(fetchDocumentPackageRequest, fileName)
    }

    private suspend fun fetchListDocumentsApi(
        fetchDocumentsListRequest: FetchDocumentsListRequest
    ): StateFlow<Async<List<File>>> {
        fetchDocumentsListRequest.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callFetchListDocuments.invoke(fetchDocumentsListRequest)
    }

    /**
     * Filters the response the caller passes, not state: it keeps documents whose DMFD_NM_DM_DOC
     * contains text, ignoring case, so "inv" keeps "Invoice" and "INV-2". A document with a null
     * name never matches, and an empty text keeps every document that has a name.
     */
    fun searchDocumentsByText(
        text: String,
        documentsResponse: Async<DocumentsResponse?>
    ) {

        // Invoking the Async gives null when it holds no value, so a response still loading, or
        // without documents, ends as Success with an empty list instead of an error.
        val filteredDocuments = documentsResponse()?.documents?.filter {
            it.DMFD_NM_DM_DOC?.contains(text, ignoreCase = true) ?: false
        }?.toMutableList() ?: mutableListOf()
        setState {
            copy(
                listSearchedDocuments =  Success(DocumentsResponse(filteredDocuments))
            )
        }
    }


    /**
     * Toggles a document in the selection. Presence is judged only by DMFD_CD_DM_DOC, so any
     * document with that code counts as already selected. The new list is a copy of the current
     * one, and the copy is what goes into state.
     */
    fun addRemoveDocumentInSelection(document : Document) {
        setState {
            val list: MutableList<Document> = listSelectedDocuments.toMutableList()
            // if document is already in selected documents then remove it from selection else add it

            if(listSelectedDocuments.any {
                    it.DMFD_CD_DM_DOC == document.DMFD_CD_DM_DOC
                }) {
                list.remove(document)
            }
            else {
                list.add(document)
            }

            copy(
                listSelectedDocuments = list
            )
        }
    }

    /**
     * Only stores the folder; loading its documents takes a separate loadDocuments call.
     */
    fun updateSelectedFolder(folder : Folder) {
        setState {
            copy(
                selectedFolder = folder
            )
        }
    }

    fun updateSearchText(text : String) {
        setState {
            copy(
                searchViewText = text
            )
        }
    }

    fun updatePackageNameText(text : String) {
        setState {
            copy(
                packageNameText = text
            )
        }
    }

    /**
     * Shows at most one of the three dialogs at a time: showing one clears the other two flags,
     * and passing false closes all three. Both fetch responses are reset to Uninitialized, so a
     * dialog doesn't open on an earlier fetch's result.
     */
    fun showHideSharePackageDialog(show: Boolean) {
        setState {
            copy(
                openSharePackageDialog = show,
                openFetchListDocumentsDialog = false,
                openSelectOneDocumentAtLeastDialog = false,
                fetchDocumentPackageResponse = Uninitialized,
                fetchListDocumentsResponse = Uninitialized
            )
        }
    }

    /**
     * Follows the same exclusivity and reset rules as showHideSharePackageDialog, here for the
     * fetch-list dialog.
     */
    fun showHideFetchListDocumentsDialog(show: Boolean) {
        setState {
            copy(
                openSharePackageDialog = false,
                openFetchListDocumentsDialog = show,
                openSelectOneDocumentAtLeastDialog = false,
                fetchDocumentPackageResponse = Uninitialized,
                fetchListDocumentsResponse = Uninitialized
            )
        }
    }

    /**
     * Follows the same rules for the dialog that asks the user to select at least one document.
     */
    fun showHideSelectOneDocumentAtLeastDialog(show: Boolean) {
        setState {
            copy(
                openSharePackageDialog = false,
                openFetchListDocumentsDialog = false,
                openSelectOneDocumentAtLeastDialog = show,
                fetchDocumentPackageResponse = Uninitialized,
                fetchListDocumentsResponse = Uninitialized
            )
        }
    }
}
