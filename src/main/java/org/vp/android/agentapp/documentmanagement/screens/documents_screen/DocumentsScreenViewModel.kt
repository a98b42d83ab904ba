/*
 * Drives the documents screen: it loads, searches, copies, deletes, fetches and saves documents
 * and applies coversheets through injected use cases, and it toggles the screen's dialogs, all by
 * writing into the Mavericks DocumentsScreenState. Every remote action goes through a private
 * helper that first sets the request's apiSyncDate from the app config and then invokes the use
 * case, which returns a StateFlow of Async results. The public action methods set their response
 * field to Loading, then pass that flow to Mavericks execute, whose reducer unwraps the inner
 * Async into state. Most of them also return their own StateFlow that the reducer updates, so a
 * caller can collect that one result without observing the whole state. The dialog methods keep at
 * most one option dialog open and clear the cached operation responses, so a dialog never shows
 * the result of an earlier action.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.coversheet.LoadCoverSheetToDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ApplyCoversheetToDocumentsRequest
import org.vp.android.agentapp.dataModule.model.request.documents.CopyDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.request.documents.SaveDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.utils.FileUtils
import org.vp.android.agentapp.domainmodule.domain.document_management.ApplyCoversheetToAllDocumentsUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.CopyDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetToDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveDocumentUseCase

/**
 * The initial state is supplied through assisted injection by the Factory below, and every other
 * constructor argument comes from Hilt.
 */
class DocumentsScreenViewModel @AssistedInject constructor(
    @Assisted  val initialState: DocumentsScreenState,
    val callGetDocuments: GetDocumentsUseCase,
    val callLoadCoversheetToDocument: LoadCoversheetToDocumentUseCase,
    val callCopyDocument: CopyDocumentUseCase,
    val callDeleteDocument: DeleteDocumentUseCase,
    val callApplyCoversheetToAllDocs: ApplyCoversheetToAllDocumentsUseCase,
    private val callFetchDocument : FetchDocumentUseCase,
    private val callSaveDocument : SaveDocumentUseCase,
    val fileUtils: FileUtils,
    val prefs: Prefs
) : MavericksViewModel<DocumentsScreenState>(initialState) {

    /**
     * Returns once the load is started, because execute runs the flow in the view model's scope,
     * and state is then updated as the use case emits.
     */
    suspend fun loadDocuments(request: GetDocumentsRequest) {
        setState {
            copy(listDocuments = Loading())
        }
        // The use case already emits Async values, so execute wraps them a second time:
        // docsResponse is an Async of an Async, and docsResponse() yields the inner Loading,
        // Success or Fail that the repository reported.
        getDocuments(request).execute { docsResponse ->
            kotlin.run {
                // The filtered list shown on screen follows the full list on every load
                if (docsResponse is Success) {
                    setState {
                        copy(listSearchedDocuments = docsResponse())
                    }
                    // The copy returned from the reducer is what execute applies to listDocuments,
                    // while the setState above is a separate update for the searched list.
                    copy(listDocuments = docsResponse())
                } else {
                    // Any outer state other than Success clears both lists to Uninitialized,
                    // whether it is the Loading that execute reports before the first emission or
                    // a Fail raised by the flow itself.
                    setState {
                        copy(listSearchedDocuments = Uninitialized)
                    }
                    copy(listDocuments = Uninitialized)
                }
            }
        }
    }

    /**
     * The returned flow starts as Uninitialized and is filled in by the reducer after this method
     * has already returned, so a caller must collect it rather than read its value once.
     */
    suspend fun loadCoversheetToDocument(request: LoadCoverSheetToDocumentRequest): StateFlow<Async<OkResponse?>> {
        val okResponseStateFlow = MutableStateFlow<Async<OkResponse?>>(Uninitialized)
        setState {
            copy(loadCoversheetResponse = Loading())
        }
        loadCoversheetToDocumentApi(request).execute { okResponse ->
            if (okResponse is Success) {
                // This stores the inner Async from the use case, so an API error reaches the
                // caller as Fail, not as Uninitialized.
                okResponseStateFlow.value = okResponse()
                copy(loadCoversheetResponse = okResponse())
            } else {
                okResponseStateFlow.value = Uninitialized
                copy(loadCoversheetResponse = Uninitialized)
            }
        }
        return okResponseStateFlow
    }

    /**
     * This follows the same pattern as loadCoversheetToDocument, but writes to
     * copyDocumentResponse.
     */
    suspend fun copyDocument(request: CopyDocumentRequest): StateFlow<Async<OkResponse?>> {
        val okResponseStateFlow = MutableStateFlow<Async<OkResponse?>>(Uninitialized)
        setState {
            copy(copyDocumentResponse = Loading())
        }
        copyDocumentApi(request).execute { okResponse ->
            if (okResponse is Success) {
                okResponseStateFlow.value = okResponse()
                copy(copyDocumentResponse = okResponse())
            } else {
                okResponseStateFlow.value = Uninitialized
                copy(copyDocumentResponse = Uninitialized)
            }
        }
        return okResponseStateFlow
    }

    /**
     * Unlike the other actions, this returns nothing, so callers learn the outcome only from
     * deleteDocumentResponse in state.
     */
    suspend fun deleteDocument(request: DeleteDocumentRequest) {
        setState {
            copy(deleteDocumentResponse = Loading())
        }
        deleteDocumentApi(request).execute { okResponse ->
            if (okResponse is Success) {
                copy(deleteDocumentResponse = okResponse())
            } else {
                copy(deleteDocumentResponse = Uninitialized)
            }
        }
    }

    /**
     * The returned flow starts as Loading, not Uninitialized, so a collector sees the operation as
     * in progress right away.
     */
    suspend fun applyCoversheetToAllDocs(request: ApplyCoversheetToDocumentsRequest): StateFlow<Async<OkResponse?>> {
        val okResponseStateFlow = MutableStateFlow<Async<OkResponse?>>(Loading())
        setState {
            copy(applyCoversheetToAllDocsResponse = Loading())
        }
        applyCoversheetToAllDocsApi(request).execute { okResponse ->
            if (okResponse is Success) {
                okResponseStateFlow.value = okResponse()
                copy(applyCoversheetToAllDocsResponse = okResponse())
            } else if (okResponse is Fail) {
                okResponseStateFlow.value = Fail(okResponse.error)
                copy(applyCoversheetToAllDocsResponse = Fail(okResponse.error))
            } else {
                okResponseStateFlow.value = Uninitialized
                copy(applyCoversheetToAllDocsResponse = Uninitialized)
            }
        }
        return okResponseStateFlow
    }

    /**
     * The caller gets the downloaded File as soon as the inner Async is Success, and
     * fetchDocumentResponse holds the same value for the screen.
     */
    suspend fun fetchDocument(request: FetchDocumentPackageRequest) : Flow<Async<File>> {
        val fileStateFlow = MutableStateFlow<Async<File>>(Uninitialized)
        setState {
            copy(fetchDocumentResponse = Loading())
        }
        fetchDocumentApi(request).execute { resp ->
            if (resp is Success) {
                fileStateFlow.value = resp()
                copy(fetchDocumentResponse = resp())
            } else {
                fileStateFlow.value = Uninitialized
                copy(fetchDocumentResponse = Uninitialized)
            }
        }
        return fileStateFlow
    }

    /**
     * saveDocumentResponse is not cleared by any of the dialog toggles below, so a finished save
     * stays in state until the next save.
     */
    suspend fun saveDocument(request: SaveDocumentRequest) : Flow<Async<OkResponse?>> {
        val okResponseStateFlow = MutableStateFlow<Async<OkResponse?>>(Uninitialized)
        setState {
            copy(saveDocumentResponse = Loading())
        }
        saveDocumentApi(request).execute { resp ->
            if (resp is Success) {
                okResponseStateFlow.value = resp()
                copy(saveDocumentResponse = resp())
            } else {
                okResponseStateFlow.value = Uninitialized
                copy(saveDocumentResponse = Uninitialized)
            }
        }
        return okResponseStateFlow
    }

    /**
     * Each private helper writes the config's lastUpdated value into the caller's request object
     * before invoking the use case, so the request object is changed in place.
     */
    private suspend fun fetchDocumentApi(request: FetchDocumentPackageRequest) : StateFlow<Async<File>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callFetchDocument(request)
    }

    private suspend fun saveDocumentApi(request: SaveDocumentRequest) : StateFlow<Async<OkResponse>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callSaveDocument(request)
    }

    /**
     * getDocuments and the helpers that follow use the same stamping step, differing only in the
     * request type and the use case they invoke.
     */
    private suspend fun getDocuments(request: GetDocumentsRequest): StateFlow<Async<DocumentsResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callGetDocuments(request)
    }

    private suspend fun loadCoversheetToDocumentApi(request: LoadCoverSheetToDocumentRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callLoadCoversheetToDocument(request)
    }

    private suspend fun copyDocumentApi(request: CopyDocumentRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callCopyDocument(request)
    }

    private suspend fun deleteDocumentApi(request: DeleteDocumentRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callDeleteDocument(request)
    }

    private suspend fun applyCoversheetToAllDocsApi(request: ApplyCoversheetToDocumentsRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callApplyCoversheetToAllDocs(request)
    }

    /**
     * The filter runs on the list passed in rather than on state, so the caller decides which
     * loaded list it searches, and the result always replaces listSearchedDocuments as Success.
     */
    fun searchDocumentsByText(
        text: String,
        documentsResponse: Async<DocumentsResponse?>
    ) {
        val filteredList =
            documentsResponse.invoke()?.documents?.filter {
                // The match ignores case, so "lease" matches "Lease Agreement"; a document whose
                // name is null is never kept, and empty text keeps every document with a non-null
                // name.
                it.DMFD_NM_DM_DOC?.contains(
                    text,
                    true
                ) == true
            }
                ?.toMutableList() ?: mutableListOf()
        setState {
            copy(listSearchedDocuments = Success(DocumentsResponse(filteredList)))
        }
    }

    fun updateSelectedFolder(selectFolder: Folder?) {
        setState {
            copy(selectedFolder = selectFolder)
        }
    }

    fun updateSearchText(text: String) {
        setState {
            copy(searchText = text)
        }
    }

    /**
     * Closing with show = false clears the response fields as well, so the next dialog starts
     * without an earlier action's result.
     */
    fun showHideDocumentOptionsDialog(show: Boolean) {
        setState {
            copy(
                openDocumentOptionsDialog = show,
                openApplyCoversheetDialog = false,
                openDeleteDocumentDialog = false,
                openApplyCoversheetToAllDocsDialog = false,
                openSuccessDialog = null,
                loadCoversheetResponse = Uninitialized,
                copyDocumentResponse = Uninitialized,
                applyCoversheetToAllDocsResponse = Uninitialized,
                deleteDocumentResponse = Uninitialized,
                fetchDocumentResponse = Uninitialized
            )
        }
    }

    /**
     * This opens the apply-coversheet dialog alone, closing the options, delete and apply-to-all
     * dialogs and clearing the same five response fields.
     */
    fun showHideApplyCoversheetDialog(show: Boolean) {
        setState {
            copy(
                openApplyCoversheetDialog = show,
                openDocumentOptionsDialog = false,
                openDeleteDocumentDialog = false,
                openApplyCoversheetToAllDocsDialog = false,
                openSuccessDialog = null,
                loadCoversheetResponse = Uninitialized,
                copyDocumentResponse = Uninitialized,
                applyCoversheetToAllDocsResponse = Uninitialized,
                deleteDocumentResponse = Uninitialized,
                fetchDocumentResponse = Uninitialized
            )
        }
    }

    /**
     * This leaves openAddDocumentOptionsDialog unchanged, as do the options and apply-coversheet
     * toggles; only the add-options and apply-to-all toggles also close the add dialog.
     */
    fun showHideDeleteDocumentDialog(show: Boolean) {
        setState {
            copy(
                openDeleteDocumentDialog = show,
                openDocumentOptionsDialog = false,
                openApplyCoversheetDialog = false,
                openApplyCoversheetToAllDocsDialog = false,
                openSuccessDialog = null,
                loadCoversheetResponse = Uninitialized,
                copyDocumentResponse = Uninitialized,
                applyCoversheetToAllDocsResponse = Uninitialized,
                deleteDocumentResponse = Uninitialized,
                fetchDocumentResponse = Uninitialized
            )
        }
    }

    /**
     * This is one of the two toggles that also close the add-options dialog, here by setting its
     * own flag from show.
     */
    fun showHideAddDocumentOptionsDialog(show: Boolean) {
        setState {
            copy(
                openAddDocumentOptionsDialog = show,
                openDocumentOptionsDialog = false,
                openApplyCoversheetDialog = false,
                openDeleteDocumentDialog = false,
                openApplyCoversheetToAllDocsDialog = false,
                openSuccessDialog = null,
                loadCoversheetResponse = Uninitialized,
                copyDocumentResponse = Uninitialized,
                applyCoversheetToAllDocsResponse = Uninitialized,
                deleteDocumentResponse = Uninitialized,
                fetchDocumentResponse = Uninitialized
            )
        }
    }

    /**
     * This opens apply-to-all alone, and it also sets openAddDocumentOptionsDialog to false, which
     * some of the toggles above leave as it is.
     */
    fun showHideApplyCoversheetToAllDocsDialog(show: Boolean) {
        setState {
            copy(
                openApplyCoversheetToAllDocsDialog = show,
                openDocumentOptionsDialog = false,
                openApplyCoversheetDialog = false,
                openDeleteDocumentDialog = false,
                openAddDocumentOptionsDialog = false,
                openSuccessDialog = null,
                loadCoversheetResponse = Uninitialized,
                copyDocumentResponse = Uninitialized,
                applyCoversheetToAllDocsResponse = Uninitialized,
                deleteDocumentResponse = Uninitialized,
                fetchDocumentResponse = Uninitialized
            )
        }
    }

    /**
     * A null message closes the success dialog, and any other message stores the (title, message)
     * pair that opens it. The response fields are left as they are, so the finished action's
     * result stays readable while the message shows.
     */
    fun showHideSuccessDialog(message: String?, title: String = "Success") {
        setState {
            copy(
                openDocumentOptionsDialog = false,
                openApplyCoversheetDialog = false,
                openDeleteDocumentDialog = false,
                openAddDocumentOptionsDialog = false,
                openApplyCoversheetToAllDocsDialog = false,
                openSuccessDialog = if (message != null) Pair(title, message) else null
            )
        }
    }

    /**
     * A null document clears the selection.
     */
    fun updateSelectedDocument(document: Document?) {
        setState { copy(selectedDocument = document) }
    }


    /**
     * The companion lets Mavericks build this view model through Hilt, which uses the Factory
     * below to pass in the initial state.
     */
    companion object : MavericksViewModelFactory<DocumentsScreenViewModel, DocumentsScreenState>
            by HiltMavericksViewModelFactory(DocumentsScreenViewModel::class.java)

    /**
     * The Factory is the assisted-injection entry point: Hilt supplies the use cases, FileUtils
     * and Prefs, and the caller supplies only the state.
     */
    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<DocumentsScreenViewModel, DocumentsScreenState> {
        override fun create(state: DocumentsScreenState): DocumentsScreenViewModel
    }
}
