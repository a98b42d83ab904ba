/*
 * Drives the DocuSign assign screen's Mavericks state. Each suspend action follows the same steps:
 * it stamps the request with the app config's last-updated value, calls a use case or the DocuSign
 * repository, and hands the resulting Async stream to Mavericks `execute` with an updater reducer
 * made for that action. Most actions first apply a reset reducer through `setState`. They also
 * create a local `MutableStateFlow` that is given to the updater and returned, so the caller
 * watches the same outcome the state records. The remaining non-suspend functions are one-line
 * `setState` calls for selections, dialog visibility and locally edited signer data; the matching
 * reducers are defined elsewhere.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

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

import java.io.File

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ViewSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAddNoteRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSClearRecipientRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSCreateSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteTabRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchSignatorsRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientByContactIdRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateSignersListRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures.FetchSignatorsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateSignatureDocUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSDeleteSignatureDocUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchDocumentsAndSignersUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchSignatorsFromCoversheetUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignAfterSavingUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateRecipientUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.ViewSignatureDocUseCase

/**
 * Built through assisted injection: Mavericks supplies the initial state at creation time, and
 * Hilt supplies the use cases and the repository.
 */
class DSAssignScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: DSAssignScreenState,
    private val callGetDocumentsAndSigners: DSFetchDocumentsAndSignersUseCase,
    private val callUpdateAllRecipients: DSUpdateRecipientUseCase,
    private val callCreateSignatureDoc: DSCreateSignatureDocUseCase,
    private val callDeleteSignatureDoc: DSDeleteSignatureDocUseCase,
    private val callFetchDocument: FetchDocumentUseCase,
    private val callViewSignatureDoc: ViewSignatureDocUseCase,
    private val callSubmitToDocuSign: DSSubmitToDocuSignAfterSavingUseCase,
    private val callGetSignatorsFromCoversheet: DSFetchSignatorsFromCoversheetUseCase,
    private val docuSignRepository: DocuSignRepository
) : MavericksViewModel<DSAssignScreenState>(initialState) {

    /**
     * Loads an envelope's documents and their signers. `dsrsummary` defaults to an empty list and
     * is passed unchanged to the use case. The state is reset first; the API call and the
     * `execute` wiring then run inside `withContext` on the IO dispatcher. The returned flow
     * starts as Loading.
     */
    suspend fun getDocsAndSignators(request: DSFetchEnvelopeRequest, dsrsummary: List<DSRSUMMARY> = arrayListOf()): StateFlow<Async<DocumentsWithSignersResponse>> {
        val flow = MutableStateFlow<Async<DocumentsWithSignersResponse>>(Loading())
        // The reset runs before the dispatcher switch, so it is applied to the state before the
        // request is stamped or sent.
        setState { getDocsAndSignatorsResetReducer() }
        withContext(MyDispatchers.IO) {
            // `getDocsAndSignersApi` writes `apiSyncDate` into `request` before invoking the use
            // case, so the caller's request object is changed by this call.
            val data = getDocsAndSignersApi(request, dsrsummary)
            // The updater receives `flow` as well as the Async results. Nothing else in this class
            // writes to `flow`, so any change the caller sees after the initial Loading comes
            // through this updater.
            data.execute(reducer = getDocsAndSignatorsUpdater(flow))
        }
        // Returns the same instance the updater was given, not the use case's own StateFlow.
        return flow
    }

    /**
     * Makes the same request as `getDocsAndSignators` but skips the reset reducer and uses a
     * separate updater, so the state is not reset before this reload.
     */
    suspend fun getDocsAndSignatorsSilent(request: DSFetchEnvelopeRequest, dsrsummary: List<DSRSUMMARY> = arrayListOf()): StateFlow<Async<DocumentsWithSignersResponse>> {
        val flow = MutableStateFlow<Async<DocumentsWithSignersResponse>>(Loading())
        withContext(MyDispatchers.IO) {
            val data = getDocsAndSignersApi(request, dsrsummary)
            data.execute(reducer = getDocsAndSignatorsSilentUpdater(flow))
        }
        return flow
    }

    /**
     * Fetches the signators listed on a coversheet. It uses the same reset, IO switch and
     * `execute` steps, with its own reset and updater pair.
     */
    suspend fun fetchSignatorsFromCoversheet(request: DSFetchSignatorsRequest): StateFlow<Async<FetchSignatorsResponse>> {
        val flow = MutableStateFlow<Async<FetchSignatorsResponse>>(Loading())
        setState { fetchSignatorsFromCoversheetResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = getSignatorsFromCoversheetApi(request)
            data.execute(reducer = fetchSignatorsFromCoversheetUpdater(flow))
        }
        return flow
    }

    /**
     * There is no request object here. The signer summaries and the envelope code are passed to
     * `updateAllRecipientsApi`, which adds the last-updated value itself.
     */
    suspend fun updateAllRecipient(dsrsummary: List<DSRSUMMARY>, dseCdEnvelope: String): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { updateAllRecipientResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = updateAllRecipientsApi(dsrsummary, dseCdEnvelope)
            data.execute(reducer = updateAllRecipientUpdater(flow))
        }
        return flow
    }

    /**
     * Sends one recipient update straight to the repository rather than through a use case, then
     * records the result through its own updater.
     */
    suspend fun updateRecipient(request: DSUpdateRecipientRequest): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { updateRecipientResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = updateRecipientApi(request)
            data.execute(reducer = updateRecipientUpdater(flow))
        }
        return flow
    }

    /**
     * Clears a recipient through the repository; it follows the same Loading, reset, IO and
     * updater sequence as `updateRecipient`.
     */
    suspend fun clearRecipient(request: DSClearRecipientRequest): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { clearRecipientResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = clearRecipientApi(request)
            data.execute(reducer = clearRecipientUpdater(flow))
        }
        return flow
    }

    /**
     * Creates a signature document through its use case, after the config's last-updated value is
     * stamped on the request.
     */
    suspend fun createSignatureDoc(request: DSCreateSignatureDocRequest): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { createSignatureDocResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = createSignatureDocApi(request)
            data.execute(reducer = createSignatureDocUpdater(flow))
        }
        return flow
    }

    /**
     * Deletes a signature document; it mirrors `createSignatureDoc`, with its own reset and
     * updater reducers.
     */
    suspend fun deleteSignatureDoc(request: DSDeleteSignatureDocRequest): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { deleteSignatureDocResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = deleteSignatureDocApi(request)
            data.execute(reducer = deleteSignatureDocUpdater(flow))
        }
        return flow
    }

    /**
     * Unlike the IO-wrapped actions, this one and the next three run on the caller's dispatcher.
     * Their flow starts at Uninitialized rather than Loading, so observers see no loading value
     * until the updater writes one.
     */
    suspend fun fetchDocument(request: FetchDocumentPackageRequest): Flow<Async<File>> {
        val flow = MutableStateFlow<Async<File>>(Uninitialized)
        setState { fetchDocumentResetReducer() }
        // The fetch use case yields Async results that carry a `File`.
        val data = fetchDocumentApi(request)
        data.execute(reducer = fetchDocumentUpdater(flow))
        return flow
    }

    /**
     * Works like `fetchDocument` but fetches a signature summary document through the
     * view-signature use case, with its own reset and updater.
     */
    suspend fun fetchDSDSummeryDocument(request: ViewSignatureDocRequest): Flow<Async<File>> {
        val flow = MutableStateFlow<Async<File>>(Uninitialized)
        setState { fetchDSDSummeryDocumentResetReducer() }
        val data = viewSignatureDocApi(request)
        data.execute(reducer = fetchDSDSummeryDocumentUpdater(flow))
        return flow
    }

    /**
     * Adds a note through the repository. Like `fetchDocument`, it starts at Uninitialized and
     * does not switch to the IO dispatcher.
     */
    suspend fun addNote(request: DSAddNoteRequest): Flow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Uninitialized)
        setState { addNoteResetReducer() }
        val data = addNoteApi(request)
        data.execute(reducer = addNoteUpdater(flow))
        return flow
    }

    /**
     * Assigns a recipient from a contact id through the repository. It uses the same Uninitialized
     * start and runs on the caller's dispatcher.
     */
    suspend fun updateRecipientByContactId(request: DSUpdateRecipientByContactIdRequest): Flow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Uninitialized)
        setState { updateRecipientByContactIdResetReducer() }
        val data = updateRecipientByIdApi(request)
        data.execute(reducer = updateRecipientByContactIdUpdater(flow))
        return flow
    }

    /**
     * The submit use case receives all three arguments. Only `request` is stamped with
     * `apiSyncDate`; the summaries and the envelope code are passed as given.
     */
    suspend fun submitToDocuSign(request: DSFetchEnvelopeRequest, dsrsummary: List<DSRSUMMARY>, dseCdEnvelope: String): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { submitToDocuSignResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = submitToDocuSignApi(request, dsrsummary, dseCdEnvelope)
            data.execute(reducer = submitToDocuSignUpdater(flow))
        }
        return flow
    }

    /**
     * Deletes a tab through the repository, with its own reset and updater reducers, on the IO
     * dispatcher.
     */
    suspend fun deleteTab(request: DSDeleteTabRequest): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { deleteTabResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = deleteTabApi(request)
            data.execute(reducer = deleteTabUpdater(flow))
        }
        return flow
    }

    /**
     * Sends a signers list to the repository's `updateMultipleRecipientSorts`, following the same
     * reset, IO and updater steps as the other actions.
     */
    suspend fun updateSigners(request: DSUpdateSignersListRequest): StateFlow<Async<OkResponse>> {
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { updateSignersResetReducer() }
        withContext(MyDispatchers.IO) {
            val data = updateSignersApi(request)
            data.execute(reducer = updateSignersUpdater(flow))
        }
        return flow
    }

    /**
     * This setter and the ones below are synchronous state updates. Each delegates to a reducer
     * with the same name stem, so any logic lives in that reducer.
     */
    fun updateFolder(folder: Folder) = setState { updateFolderReducer(folder) }

    fun updateEnvelope(envelope: FetchEnvelopeResponse) = setState { updateEnvelopeReducer(envelope) }

    fun updateSelectedDocument(document: Document) = setState { updateSelectedDocumentReducer(document) }

    fun updateSelectedDSDSummeryDoc(document: DSDSummeryDoc) = setState { updateSelectedDSDSummeryDocReducer(document) }

    /**
     * The argument is nullable and is passed to the reducer as is; this function does not check
     * for null.
     */
    fun showHideSelectedDocsDialog(show: DSDSummeryDoc?) = setState { showHideSelectedDocsDialogReducer(show) }

    /**
     * The String and Boolean pair, or null, goes to the reducer unchanged; this function does not
     * interpret either value.
     */
    fun showHideSuccessErrorDialog(show: Pair<String, Boolean>?) = setState { showHideSuccessErrorDialogReducer(show) }

    fun showHideSubmitDocSignSuccessDialog(show: String?) = setState { showHideSubmitDocSignSuccessDialogReducer(show) }

    fun showHideSubmitDocSignSubmitDialog(show: Boolean) = setState { showHideSubmitDocSignSubmitDialogReducer(show) }

    /**
     * Takes the tab summary or null; the reducer decides what each value means for the delete-tab
     * dialog.
     */
    fun showHideDeleteTabDialog(show: DSTSummery?) = setState { showHideDeleteTabDialogReducer(show) }

    fun updateNoteText(text: String) = setState { updateNoteTextReducer(text) }

    fun updateSelectedContact(contacts: CONTACTS) = setState { updateSelectedContactReducer(contacts) }

    fun updateSelectedRole(role: String) = setState { updateSelectedRoleReducer(role) }

    /** Replaces the shown documents-with-signers result with a locally edited copy. */
    fun setRePlaceItemsValue(response: DocumentsWithSignersResponse) = setState { copy(docsWithSignatorsResponse = Success(response)) }

    /**
     * The only edit helper that suspends. `updateNameAction` runs on the IO dispatcher and
     * receives this view model, while `updateEmail` and `updateOrder` apply their reducers
     * directly inside `setState`.
     */
    suspend fun updateName(value: String, role: String, docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>) {
        // `this@DSAssignScreenViewModel` is needed because `this` inside `withContext` refers to
        // the coroutine scope, not the view model.
        withContext(MyDispatchers.IO) { updateNameAction(docsWithSignatorsResponse, value, this@DSAssignScreenViewModel, role) }
    }

    /**
     * The documents-with-signers result comes from the caller rather than from the state inside
     * `setState`, so the reducer edits whatever snapshot the caller passed.
     */
    fun updateEmail(value: String, role: String, docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>) = setState { updateEmailReducer(docsWithSignatorsResponse, value, role) }

    /**
     * Like `updateEmail`, this edits the caller-supplied snapshot; the order value arrives as a
     * String and is passed on unparsed.
     */
    fun updateOrder(value: String, role: String, docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>) = setState { updateOrderReducer(docsWithSignatorsResponse, value, role) }

    /**
     * Moves a signer entry from `fromIndex` to `toIndex` in the caller's snapshot. The reducer
     * also receives this view model; no index range check happens here.
     */
    fun moveItems(fromIndex: Int, toIndex: Int, docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>) = setState { moveItemsReducer(docsWithSignatorsResponse, fromIndex, toIndex, this@DSAssignScreenViewModel) }

    /**
     * Each private helper that takes a request object assigns `apiSyncDate` from `VPAppManager`'s
     * config just before the call. This mutates the object the public action received.
     */
    private suspend fun createSignatureDocApi(request: DSCreateSignatureDocRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callCreateSignatureDoc.invoke(request)
    }

    private suspend fun deleteSignatureDocApi(request: DSDeleteSignatureDocRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callDeleteSignatureDoc.invoke(request)
    }

    /**
     * Keeps the same empty-list default as the public loaders, so they can pass `dsrsummary`
     * through without caring whether it is empty.
     */
    private suspend fun getDocsAndSignersApi(request: DSFetchEnvelopeRequest, dsrsummary: List<DSRSUMMARY> = arrayListOf()): StateFlow<Async<DocumentsWithSignersResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callGetDocumentsAndSigners.invoke(request, dsrsummary)
    }

    /**
     * The use case takes the sync value as a separate argument, because there is no request object
     * to stamp.
     */
    private suspend fun updateAllRecipientsApi(dsrsummary: List<DSRSUMMARY>, dseCdEnvelope: String): StateFlow<Async<OkResponse>> {
        // The value is read here at call time, so each update uses the config's current
        // last-updated value.
        val lastUpdated = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callUpdateAllRecipients.invoke(dsrsummary, dseCdEnvelope, lastUpdated)
    }

    /**
     * Goes to `DocuSignRepository` directly, as do the clear, note, contact-id, delete-tab and
     * signers-list helpers.
     */
    private suspend fun updateRecipientApi(request: DSUpdateRecipientRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return docuSignRepository.updateRecipient(request)
    }

    private suspend fun clearRecipientApi(request: DSClearRecipientRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return docuSignRepository.clearRecipient(request)
    }

    /**
     * The returned StateFlow carries Async results of a `File`. `fetchDocument` passes it to
     * `execute` without switching dispatcher.
     */
    private suspend fun fetchDocumentApi(request: FetchDocumentPackageRequest): StateFlow<Async<File>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callFetchDocument.invoke(request)
    }

    private suspend fun viewSignatureDocApi(request: ViewSignatureDocRequest): StateFlow<Async<File>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callViewSignatureDoc.invoke(request)
    }

    private suspend fun addNoteApi(request: DSAddNoteRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return docuSignRepository.addNote(request)
    }

    private suspend fun updateRecipientByIdApi(request: DSUpdateRecipientByContactIdRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return docuSignRepository.updateRecipientByContactId(request)
    }

    /**
     * Only `request` is stamped; `dsrsummary` and `dseCdEnvelope` reach the submit use case as
     * given.
     */
    private suspend fun submitToDocuSignApi(request: DSFetchEnvelopeRequest, dsrsummary: List<DSRSUMMARY>, dseCdEnvelope: String): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callSubmitToDocuSign.invoke(request, dsrsummary, dseCdEnvelope)
    }

    /**
     * Stamps the coversheet request before invoking its use case, the same way the other
     * request-taking helpers do.
     */
    private suspend fun getSignatorsFromCoversheetApi(request: DSFetchSignatorsRequest): StateFlow<Async<FetchSignatorsResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return callGetSignatorsFromCoversheet.invoke(request)
    }

    private suspend fun deleteTabApi(request: DSDeleteTabRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        return docuSignRepository.deleteTab(request)
    }

    private suspend fun updateSignersApi(request: DSUpdateSignersListRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().getLastUpdated()
        // Maps the signers-list request to the repository method named for recipient sorts.
        return docuSignRepository.updateMultipleRecipientSorts(request)
    }


    /**
     * Dagger generates this factory. `create` takes the Mavericks state as the assisted argument
     * and builds the view model with the injected dependencies.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DSAssignScreenViewModel, DSAssignScreenState> {
        override fun create(state: DSAssignScreenState): DSAssignScreenViewModel
    }

    /**
     * Mavericks looks up this companion to construct the view model. Delegating to
     * `HiltMavericksViewModelFactory` routes that construction through Hilt and the assisted
     * `Factory` above.
     */
    companion object : MavericksViewModelFactory<DSAssignScreenViewModel, DSAssignScreenState> by HiltMavericksViewModelFactory(DSAssignScreenViewModel::class.java)
}
