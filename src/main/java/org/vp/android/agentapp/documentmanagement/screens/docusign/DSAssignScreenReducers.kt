/*
 * Turns each assign-screen request and edit into a state transition. For a request, the reset
 * reducer sets its field to Loading before the request runs. The updater then gets the execute
 * result, an Async wrapping the call's own Async, and copies the inner value both into the state
 * field and into the MutableStateFlow the caller owns, so the caller and the screen see the same
 * outcome. Signer edits go through withSigner, which rewrites DSR_SUMMARY by role on the response
 * snapshot the caller passes, not on the state's own copy. moveItemsReducer also launches a server
 * update.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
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
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/*
 * The reducers DSAssignScreenViewModel runs through setState and execute. A reset reducer marks
 * one request field Loading; an updater returns the execute reducer that writes the finished
 * result to that field and to the caller's flow. Where a Function object beside this file already
 * holds the logic (AddNoteLoadingState, AddNoteResultState, ...) the reducer hands over to it.
 */

/** Execute reducer for a request whose result goes to [flow] and to one state field. */
private fun <T> resultUpdater(
    flow: MutableStateFlow<Async<T>>,
    write: DSAssignScreenState.(Async<T>) -> DSAssignScreenState
): DSAssignScreenState.(Async<Async<T>>) -> DSAssignScreenState = { result ->
    if (result is Success) {
        // An outer Success only means the call returned. The inner Async it carries, which may
        // itself be a Fail, is what is stored in both places.
        flow.value = result()
        write(result())
    } else {
        // An outer Fail or Loading carries no inner result, so it is rebuilt as the same kind of
        // Async<T> with the error kept. Anything else, in practice Uninitialized, stays
        // Uninitialized.
        val value: Async<T> = when (result) {
            is Fail -> Fail(result.error)
            is Loading -> Loading()
            else -> Uninitialized
        }
        // Flow and state get the same value, so a coroutine waiting on the flow and the UI reading
        // state never disagree about the outcome.
        flow.value = value
        write(value)
    }
}

/**
 * Setting Loading drops the shown list for the length of the reload; the silent updater below is
 * the path that keeps it.
 */
internal fun DSAssignScreenState.getDocsAndSignatorsResetReducer() = copy(docsWithSignatorsResponse = Loading())

internal fun getDocsAndSignatorsUpdater(flow: MutableStateFlow<Async<DocumentsWithSignersResponse>>) =
    resultUpdater(flow) { copy(docsWithSignatorsResponse = it) }

/** A silent reload keeps the shown documents until a new list has arrived. */
internal fun getDocsAndSignatorsSilentUpdater(flow: MutableStateFlow<Async<DocumentsWithSignersResponse>>):
        DSAssignScreenState.(Async<Async<DocumentsWithSignersResponse>>) -> DSAssignScreenState = { result ->
    if (result is Success) {
        // Only an outer Success touches the flow. An outer Loading or Fail leaves both the flow
        // and the state as they were.
        flow.value = result()
        // The flow still receives an inner Fail so the caller can react, but the state keeps the
        // old list. For example, with Success(list A) shown and a reload that fails, the state
        // still shows A.
        if (result() is Success) copy(docsWithSignatorsResponse = result()) else this
    } else this
}

internal fun DSAssignScreenState.fetchSignatorsFromCoversheetResetReducer() = FetchSignatorsFromCoversheetLoadingState(this)

internal fun fetchSignatorsFromCoversheetUpdater(flow: MutableStateFlow<Async<FetchSignatorsResponse>>) =
    resultUpdater(flow) { copy(getSignatorsResponse = it) }

/**
 * This reset and the two below all write updateRecipientResponse, so whichever of the three
 * requests finishes last decides what the field holds.
 */
internal fun DSAssignScreenState.updateAllRecipientResetReducer() = copy(updateRecipientResponse = Loading())

internal fun updateAllRecipientUpdater(flow: MutableStateFlow<Async<OkResponse>>) =
    resultUpdater(flow) { copy(updateRecipientResponse = it) }

internal fun DSAssignScreenState.updateRecipientResetReducer() = copy(updateRecipientResponse = Loading())

internal fun updateRecipientUpdater(flow: MutableStateFlow<Async<OkResponse>>) =
    resultUpdater(flow) { copy(updateRecipientResponse = it) }

internal fun DSAssignScreenState.updateRecipientByContactIdResetReducer() = copy(updateRecipientResponse = Loading())

internal fun updateRecipientByContactIdUpdater(flow: MutableStateFlow<Async<OkResponse>>) =
    resultUpdater(flow) { copy(updateRecipientResponse = it) }

internal fun DSAssignScreenState.clearRecipientResetReducer() = ClearRecipientLoadingState(this)

/**
 * Updaters built from the Function objects take only the flow; the state field they write is
 * chosen inside those objects.
 */
internal fun clearRecipientUpdater(flow: MutableStateFlow<Async<OkResponse>>) = ClearRecipientResultState(flow)

internal fun DSAssignScreenState.createSignatureDocResetReducer() = CreateSignatureDocLoadingState(this)

internal fun createSignatureDocUpdater(flow: MutableStateFlow<Async<OkResponse>>) = CreateSignatureDocResultState(flow)

internal fun DSAssignScreenState.deleteSignatureDocResetReducer() = DeleteSignatureDocLoadingState(this)

internal fun deleteSignatureDocUpdater(flow: MutableStateFlow<Async<OkResponse>>) = DeleteSignatureDocResultState(flow)

internal fun DSAssignScreenState.fetchDocumentResetReducer() = FetchDocumentLoadingState(this)

internal fun fetchDocumentUpdater(flow: MutableStateFlow<Async<File>>) = FetchDocumentResultState(flow)

internal fun DSAssignScreenState.fetchDSDSummeryDocumentResetReducer() = FetchDSDSummeryDocumentLoadingState(this)

internal fun fetchDSDSummeryDocumentUpdater(flow: MutableStateFlow<Async<File>>) = FetchDSDSummeryDocumentResultState(flow)

internal fun DSAssignScreenState.addNoteResetReducer() = AddNoteLoadingState(this)

internal fun addNoteUpdater(flow: MutableStateFlow<Async<OkResponse>>) = AddNoteResultState(flow)

internal fun DSAssignScreenState.submitToDocuSignResetReducer() = copy(submitToDocuSignResponse = Loading())

internal fun submitToDocuSignUpdater(flow: MutableStateFlow<Async<OkResponse>>) =
    resultUpdater(flow) { copy(submitToDocuSignResponse = it) }

internal fun DSAssignScreenState.deleteTabResetReducer() = DeleteTabLoadingState(this)

internal fun deleteTabUpdater(flow: MutableStateFlow<Async<OkResponse>>) = DeleteTabResultState(flow)

internal fun DSAssignScreenState.updateSignersResetReducer() = copy(updateSignersListResponse = Loading())

internal fun updateSignersUpdater(flow: MutableStateFlow<Async<OkResponse>>) =
    resultUpdater(flow) { copy(updateSignersListResponse = it) }

/**
 * Plain setters from here on: each copies one field and starts no request.
 */
internal fun DSAssignScreenState.updateFolderReducer(folder: Folder) = copy(folder = folder)

internal fun DSAssignScreenState.updateEnvelopeReducer(envelope: FetchEnvelopeResponse) = copy(envelope = envelope)

internal fun DSAssignScreenState.updateSelectedDocumentReducer(document: Document) = copy(selectedDocument = document)

internal fun DSAssignScreenState.updateSelectedDSDSummeryDocReducer(document: DSDSummeryDoc) = copy(selectedDSDSummeryDoc = document)

internal fun DSAssignScreenState.showHideSelectedDocsDialogReducer(show: DSDSummeryDoc?) = copy(showSelectedDocsDialog = show)

internal fun DSAssignScreenState.showHideSuccessErrorDialogReducer(show: Pair<String, Boolean>?) = copy(showSuccessErrorDialog = show)

internal fun DSAssignScreenState.showHideSubmitDocSignSuccessDialogReducer(show: String?) = copy(showSubmitDocSignSuccessDialog = show)

internal fun DSAssignScreenState.showHideSubmitDocSignSubmitDialogReducer(show: Boolean) = copy(showDocuSignSubmitDialog = show)

internal fun DSAssignScreenState.showHideDeleteTabDialogReducer(show: DSTSummery?) = copy(showDeleteTabDialog = show)

internal fun DSAssignScreenState.updateNoteTextReducer(text: String) = copy(noteText = text)

internal fun DSAssignScreenState.updateSelectedContactReducer(contacts: CONTACTS) = copy(selectedContact = contacts)

internal fun DSAssignScreenState.updateSelectedRoleReducer(role: String) = copy(selectedRole = role)

/** The given documents-with-signers result with the recipient of [role] changed by [change]. */
private fun Async<DocumentsWithSignersResponse>.withSigner(role: String, change: DSRSUMMARY.() -> DSRSUMMARY): DocumentsWithSignersResponse? {
    // When the Async carries no value, for example Uninitialized, null is returned and each caller
    // leaves its state or view model untouched.
    val response = this() ?: return null
    // Every recipient whose role matches is changed, so duplicate roles all get the value. A null
    // role reads as empty and only matches an empty role argument, and a null DSR_SUMMARY stays
    // null.
    return response.copy(DSR_SUMMARY = response.DSR_SUMMARY?.map { if (it.DSR_DS_ROLE.orEmpty() == role) it.change() else it })
}

internal fun updateNameAction(
    docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>,
    value: String,
    viewModel: DSAssignScreenViewModel,
    role: String
) {
    // Unlike email and order, no state is returned here. The edited response is handed to
    // setRePlaceItemsValue instead.
    docsWithSignatorsResponse.withSigner(role) { copy(DSR_DS_NAME = value) }?.let { viewModel.setRePlaceItemsValue(it) }
}

/**
 * The edited response is stored as Success even when the snapshot passed in was a Loading that
 * still carried a value.
 */
internal fun DSAssignScreenState.updateEmailReducer(docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>, value: String, role: String) =
    docsWithSignatorsResponse.withSigner(role) { copy(DSR_DS_EMAIL = value) }?.let { copy(docsWithSignatorsResponse = Success(it)) } ?: this

internal fun DSAssignScreenState.updateOrderReducer(docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>, value: String, role: String) =
    docsWithSignatorsResponse.withSigner(role) { copy(DSR_INT_ROUTINGORDER = value) }?.let { copy(docsWithSignatorsResponse = Success(it)) } ?: this

/**
 * Moves one recipient within the list and numbers the routing orders after the new positions;
 * the new order is then kept on the server through updateMultipleRecipientSorts.
 */
internal fun DSAssignScreenState.moveItemsReducer(
    docsWithSignatorsResponse: Async<DocumentsWithSignersResponse>,
    fromIndex: Int,
    toIndex: Int,
    viewModel: DSAssignScreenViewModel
): DSAssignScreenState {
    // With no response value there is nothing to reorder, so the state is returned as is and no
    // request is sent.
    val response = docsWithSignatorsResponse() ?: return this
    val signers = response.DSR_SUMMARY.orEmpty().toMutableList()
    // An index out of range, or the same from and to index, is a no-op with no server call.
    if (fromIndex !in signers.indices || toIndex !in signers.indices || fromIndex == toIndex) return this
    // toIndex is the position in the final list. For example, [A, B, C] with from 0 and to 2:
    // removing A gives [B, C], and inserting at 2 gives [B, C, A].
    signers.add(toIndex, signers.removeAt(fromIndex))
    // Existing routing orders are discarded and renumbered 1-based as strings by position, so [B,
    // C, A] get "1", "2" and "3".
    val sorted = signers.mapIndexed { index, signer -> signer.copy(DSR_INT_ROUTINGORDER = (index + 1).toString()) }
    // A missing envelope is sent as an empty code rather than skipping the update.
    val envelopeCode = envelope?.DSE_CD_ENVELOPE.orEmpty()
    // The request runs in the view model's scope, so it outlives the composition that triggered
    // the move, and the returned state does not wait for it.
    viewModel.viewModelScope.launch(MyDispatchers.IO) {
        viewModel.updateSigners(DSUpdateSignersListRequest(Json.encodeToString(sorted), envelopeCode))
    }
    // The reordered list is shown at once as Success, before the server has answered.
    return copy(docsWithSignatorsResponse = Success(response.copy(DSR_SUMMARY = sorted)))
}
