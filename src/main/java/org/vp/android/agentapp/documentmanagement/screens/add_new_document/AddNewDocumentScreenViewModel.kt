/*
 * Mavericks view model for a screen that adds documents to a folder or user package. It loads
 * source documents on creation and can also fetch types and values and submit the addition. Each
 * network path sets its Async field to Loading, stamps the request's apiSyncDate with the config's
 * last-updated time, then maps the use case flow into state through execute. Selection, search
 * text, chosen folder or package, filter choices and the two dialogs are plain state updates.
 * Search filters the loaded response into a separate field, so the full list is kept for later
 * searches.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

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

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetTypesAndValuesRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GeneralPackage
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GetTypesAndValuesResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.domainmodule.domain.document_management.AddDocumentToFolderOrPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetTypesAndValuesForFolderUseCase

class AddNewDocumentScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: AddNewDocumentScreenState,
    private val callSourceDocuments: GetSourceDocumentsUseCase,
    private val callAddDocumentToFolder: AddDocumentToFolderOrPackageUseCase,
    private val callGetTypesAndValues: GetTypesAndValuesForFolderUseCase,
) : MavericksViewModel<AddNewDocumentScreenState>(initialState) {

    /**
     * Starts with a default request, so the package condition in loadSourceDocuments does not hold
     * and the selection starts empty.
     */
    init {
        //Fetching initial data to render list
        viewModelScope.launch {
            val getSourceDocumentsRequest = GetSourceDocumentRequest()
            loadSourceDocuments(request = getSourceDocumentsRequest)
        }
    }

    /**
     * Setting Loading first lets the screen show progress before the flow emits; execute then
     * replaces it with the result below.
     */
    suspend fun loadSourceDocuments(request: GetSourceDocumentRequest) {
        setState {
            copy(
                listSourceDocuments = Loading(),
            )
        }
        // execute wraps the use case's own Async, so `it` is an Async of an Async: `it()` gives
        // the inner Async, which is stored as is, and calling that again yields the response.
        getSourceDocuments(
            request = request
        ).execute {
            //Here we are using same list for showing default data as well as the filtered data and hence
            // also doing manipulation to show same list in package filter case
            if (it is Success) {
                val defaultSourceDocumentsResponse = it()
                // Only a package-filtered request preselects documents. For example, with
                // packageName and packagesValues both non-empty and three documents returned, all
                // three become selected; otherwise the selection is cleared.
                val listDocumentsFilteredByFolder =
                    if (
                        (!request.packagesValues.isNullOrEmpty()) &&
                        (!request.packageName.isNullOrEmpty())
                    ) {
                        defaultSourceDocumentsResponse()?.documents
                            ?: mutableListOf()
                    } else {
                        mutableListOf()
                    }
                copy(
                    listSourceDocuments = defaultSourceDocumentsResponse,
                    listSearchedSourceDocuments = defaultSourceDocumentsResponse,
                    listSelectedDocuments = listDocumentsFilteredByFolder
                )
            } else {
                // While execute's wrapper is not Success, both lists fall back to Uninitialized
                // and the selection is emptied.
                copy(
                    listSourceDocuments = Uninitialized,
                    listSearchedSourceDocuments = Uninitialized,
                    listSelectedDocuments = mutableListOf()
                )
            }
        }
    }

    suspend fun loadTypesAndValues(request:GetTypesAndValuesRequest){
        setState {
            copy(
                listTypesAndValues = Loading()
            )
        }
        // Same pattern as the source-document load: only a wrapped Success stores the inner
        // result, anything else gives Uninitialized.
        getTypesAndValuesForFolder(request = request).execute {
            copy(
                listTypesAndValues = if (it is Success) it() else Uninitialized
            )
        }
    }

    /**
     * Either request may be null; both are passed together to one use case, which decides which
     * one to send.
     */
    suspend fun addDocumentToFolder(request: AddDocumentToFolderRequest?,
                                    requestFolder:AddDocumentToUserPackageRequest?){
        setState {
            copy(
                addDocumentToFolderResponse = Loading()
            )
        }
        addDocumentToFolderApi(request, requestFolder).execute {
            copy(
                addDocumentToFolderResponse = if (it is Success) it() else Uninitialized
            )
        }
    }

    /**
     * Writes apiSyncDate into the caller's request object, so the same request carries the
     * timestamp after this call.
     */
    private suspend fun getSourceDocuments(
        request: GetSourceDocumentRequest
    ): Flow<Async<SourceDocumentsResponse>> {
        val lastUpdatedTime = VPAppManager.getInstance().getConfig().getLastUpdated()
        request.apiSyncDate = lastUpdatedTime
        return callSourceDocuments.invoke(request = request)
    }

    private suspend fun addDocumentToFolderApi(
        request: AddDocumentToFolderRequest?,
        requestFolder: AddDocumentToUserPackageRequest?
    ): Flow<Async<OkResponse>> {
        val lastUpdatedTime = VPAppManager.getInstance().getConfig().getLastUpdated()
        // Null-safe calls mean a missing request is just skipped rather than failing.
        request?.apiSyncDate = lastUpdatedTime
        requestFolder?.apiSyncDate = lastUpdatedTime
        return callAddDocumentToFolder.invoke(
            request,
            requestFolder
        )
    }

    private suspend fun getTypesAndValuesForFolder(request: GetTypesAndValuesRequest): Flow<Async<GetTypesAndValuesResponse>> {
        val lastUpdatedTime = VPAppManager.getInstance().getConfig().getLastUpdated()
        request.apiSyncDate = lastUpdatedTime
        return callGetTypesAndValues.invoke(request)
    }

    /**
     * Toggles a document: if any selected document has the same TMDI_CD_DOC, it is removed,
     * otherwise it is appended.
     */
    fun addRemoveDocumentInSelection(
        document: SourceDocument,
    ) {
        setState {
            // Works on a copy so the previous state's list is never mutated in place.
            val selectedDocumentsList = this.listSelectedDocuments.toMutableList()
            val isPresent = this.listSelectedDocuments.any {
                it.TMDI_CD_DOC == document.TMDI_CD_DOC
            }
            if (isPresent) {
                selectedDocumentsList.remove(document)
            } else {
                selectedDocumentsList.add(document)
            }

            copy(
                listSelectedDocuments = selectedDocumentsList
            )
        }
    }

    fun updateSearchText(text: String) {
        setState {
            copy(
                searchViewText = text,
            )
        }
    }

    fun updateSelectedFolder(selectFolder: Folder?){
        setState {
            copy(
                selectedFolder = selectFolder
            )
        }
    }

    fun updateSelectedPackage(pckg: UserPackage?){
        setState {
            copy(
                selectedPackage = pckg
            )
        }
    }

    /**
     * Opening either dialog clears the other, so at most one of the two is set at a time.
     */
    fun showHideFilterByPackageDialog(show:Pair<String,Int>?){
        setState {
            copy(
                openFilterByPackageDialog = show,
                showCompletionDialog = null
            )
        }
    }

    fun showHideCompletionMessageDialog(message:String?){
        setState {
            copy(
                openFilterByPackageDialog = null,
                showCompletionDialog = message
            )
        }
    }

    /**
     * Filter choices are stored as pairs keyed by LIST_NAME, with a null name stored under an
     * empty key.
     */
    fun updateFilteredPackage(filteredPackage: GeneralPackage, selected: Boolean) {
        setState {
            val currentSelectedsingatureFile = this.selectedFilteredPackage.toMutableList()
            if(!selected){
                // Deselecting removes only the first pair whose key matches the package's
                // LIST_NAME.
                val fileToRemove = currentSelectedsingatureFile.firstOrNull {
                    it.first == filteredPackage.LIST_NAME
                }
                fileToRemove?.let { currentSelectedsingatureFile.remove(it) }
            }else{
                currentSelectedsingatureFile.add(Pair(first = filteredPackage.LIST_NAME?:"",
                    second = filteredPackage))
            }
            copy(
                selectedFilteredPackage = currentSelectedsingatureFile
            )
        }
    }

    /**
     * Filters the given response, not the state, by TMDI_NM_DOCUMENT ignoring case. For example,
     * "inv" matches "Invoice"; a document with a null name never matches. If the response holds no
     * value, the result is an empty list. The searched list is always stored as Success.
     */
    fun searchDocumentsByText(text: String, documentsResponse:Async<SourceDocumentsResponse>){
        val listDocuments = documentsResponse()?.documents?.filter {
            it.TMDI_NM_DOCUMENT?.contains(other = text,ignoreCase = true) == true
        }?.toMutableList() ?: mutableListOf()
        setState {
            copy(
                listSearchedSourceDocuments = Success(SourceDocumentsResponse(listDocuments))
            )
        }
    }

    /**
     * Hilt builds the view model with its use cases injected, supplying only the initial state at
     * creation time.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<AddNewDocumentScreenViewModel, AddNewDocumentScreenState> {
        override fun create(state: AddNewDocumentScreenState): AddNewDocumentScreenViewModel
    }

    /**
     * Lets Mavericks create this view model through Hilt and the Factory above.
     */
    companion object : MavericksViewModelFactory<AddNewDocumentScreenViewModel, AddNewDocumentScreenState> by HiltMavericksViewModelFactory(AddNewDocumentScreenViewModel::class.java)
}
