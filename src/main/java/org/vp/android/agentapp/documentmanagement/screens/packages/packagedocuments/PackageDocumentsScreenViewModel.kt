/*
 * Holds the state of a package's document screen and runs the list, add and delete document calls
 * for it through a repository. Each call first marks its state field Loading, stamps the request
 * with the app config's lastUpdated value, then runs the repository's StateFlow through Mavericks
 * execute, which wraps each emitted Async in an outer Async. The reducers keep the inner value
 * only when the outer one is Success and otherwise reset the field to Uninitialized. Search
 * filters a response into listSearchedDocuments, and the dialog setters keep at most one of the
 * options, delete and success dialogs open.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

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
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentFromUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ListDocumentsFromPackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.PackageDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.PackageDocument
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository

/**
 * The initial state is assisted while the repository comes from Hilt, so the view model can only
 * be built through Factory.
 */
class PackageDocumentsScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: PackageDocumentsScreenState,
    private val documentManagementRepository: DocumentManagementRepository
) : MavericksViewModel<PackageDocumentsScreenState>(initialState) {

    /**
     * Hilt generates this factory; Mavericks calls create with the initial state, and Hilt fills
     * in the other constructor arguments.
     */
    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<PackageDocumentsScreenViewModel, PackageDocumentsScreenState> {
        override fun create(state: PackageDocumentsScreenState): PackageDocumentsScreenViewModel
    }

    /**
     * Delegating to HiltMavericksViewModelFactory lets Mavericks find the Hilt-built factory
     * through the companion object.
     */
    companion object :
        MavericksViewModelFactory<PackageDocumentsScreenViewModel, PackageDocumentsScreenState> by HiltMavericksViewModelFactory<PackageDocumentsScreenViewModel, PackageDocumentsScreenState>(
            PackageDocumentsScreenViewModel::class.java
        )

    suspend fun loadDocuments(request: ListDocumentsFromPackageRequest) {
        setState { copy(listDocuments = Loading()) }
        val api = getDocumentsApi(request)
        /**
         * The outer Async comes from execute and the inner one from the repository flow, so
         * async() yields the repository's own Async, which may itself be Loading or Fail.
         */
        api.execute { async: Async<Async<PackageDocumentsResponse>> ->
            if (async is Success) {
                // listSearchedDocuments takes the same unwrapped value, so it can later be overwritten
                // by a search result.
                setState { copy(listSearchedDocuments = async()) }
                // The nested setState is queued apart from this reducer, so the two fields are
                // updated in separate state changes.
                copy(listDocuments = async())
            } else {
                // A failed or not yet completed outer value clears the search results along with
                // the list.
                setState { copy(listSearchedDocuments = Uninitialized) }
                copy(listDocuments = Uninitialized)
            }
        }
    }

    suspend fun deleteDocument(request: DeleteDocumentFromUserPackageRequest) {
        setState { copy(deleteDocumentResponse = Loading()) }
        val api = deleteDocumentApi(request)
        // Same unwrapping as loadDocuments: only an outer Success stores the repository's Async,
        // and anything else leaves Uninitialized.
        api.execute { async: Async<Async<OkResponse>> ->
            if (async is Success) {
                copy(deleteDocumentResponse = async())
            } else {
                copy(deleteDocumentResponse = Uninitialized)
            }
        }
    }

    suspend fun addDocument(request: AddDocumentToUserPackageRequest) {
        setState { copy(addDocumentResponse = Loading()) }
        val api = addDocumentApi(request)
        api.execute { async: Async<Async<OkResponse>> ->
            if (async is Success) {
                copy(addDocumentResponse = async())
            } else {
                copy(addDocumentResponse = Uninitialized)
            }
        }
    }

    private suspend fun getDocumentsApi(request: ListDocumentsFromPackageRequest): StateFlow<Async<PackageDocumentsResponse>> {
        // The request object is changed in place, so the caller's instance carries the sync date
        // after the call.
        request.apiSyncDate =
            VPAppManager.getInstance().config.lastUpdated
        return documentManagementRepository.listDocumentsFromUserPackage(request)
    }

    private suspend fun deleteDocumentApi(request: DeleteDocumentFromUserPackageRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate =
            VPAppManager.getInstance().config.lastUpdated
        return documentManagementRepository.deleteDocumentFromUserPackage(request)
    }

    private suspend fun addDocumentApi(request: AddDocumentToUserPackageRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate =
            VPAppManager.getInstance().config.lastUpdated
        return documentManagementRepository.addDocumentToUserPackage(request)
    }

    /**
     * This replaces listSearchedDocuments with the filtered list. Filtering the same state again
     * narrows further, so pass the full response to search it all. The match is case-insensitive
     * and drops documents with a null name. For example, "ea" keeps "Lease" and drops "Deed".
     */
    fun searchDocumentsByText(
        text: String,
        documentsResponse: Async<PackageDocumentsResponse>
    ) {
        val responseList = ArrayList<PackageDocument>()
        // If the response holds no value or its documents list is null, the empty responseList is
        // used, so an Uninitialized response still gives Success with an empty list.
        val documents: MutableList<PackageDocument> = documentsResponse()?.documents
            ?.filter { it.TMDI_NM_DOCUMENT?.contains(text, ignoreCase = true) == true }
            ?.toMutableList()
            ?: responseList
        setState { copy(listSearchedDocuments = Success(PackageDocumentsResponse(documents))) }
    }


    fun updateSelectedPackage(pck: UserPackage) {
        setState { copy(selectedPackage = pck) }
    }

    fun updateSelectedDocument(selectedDocument: PackageDocument?) {
        setState { copy(selectedDocument = selectedDocument) }
    }

    fun updateSearchText(text: String) {
        setState { copy(searchText = text) }
    }

    /**
     * A null message closes the success dialog, and a non-null one opens it with Pair(title,
     * message); both close the delete dialog.
     */
    fun showHideSuccessDialog(message: String?, title: String = "Success") {
        setState {
            copy(
                openDeleteDocumentDialog = false,
                openSuccessDialog = if (message == null) null else Pair(title, message)
            )
        }
    }

    fun showHideDeleteDocumentDialog(show: Boolean) {
        // Resetting deleteDocumentResponse here stops an earlier Success from still being in state
        // when the dialog is shown again.
        setState {
            copy(
                deleteDocumentResponse = Uninitialized,
                openDeleteDocumentDialog = show,
                openSuccessDialog = null,
                openDocumentOptionsDialog = false
            )
        }
    }

    fun showHideDocumentOptionsDialog(show: Boolean) {
        // Opening the options dialog closes the delete and success dialogs and clears
        // deleteDocumentResponse, so only one of these dialogs is set open at a time.
        setState {
            copy(
                deleteDocumentResponse = Uninitialized,
                openDeleteDocumentDialog = false,
                openSuccessDialog = null,
                openDocumentOptionsDialog = show
            )
        }
    }
}
