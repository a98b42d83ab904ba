/*
 * Drives the DocuSign inventory screen. It fetches the envelope inventory, saves the email blurb,
 * creates and submits envelopes, requests an access link, and keeps the dialog and folder choices
 * in one Mavericks state. Each network action goes through a private helper that stamps the
 * request's apiSyncDate from the app config's lastUpdated value, then calls a use case or the
 * repository, which returns a StateFlow of Async. The public method marks its state field Loading,
 * runs Mavericks execute over that flow and unwraps the nested Async into state. Every action
 * except getInventory also returns its own StateFlow, so a caller can follow that one call without
 * watching the whole state.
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

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAccessLinkRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEmailTextRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DocuSignInventoryResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.AccessLinkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateEnvlopeUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSGetInventoryUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEmailTextUseCase

/**
 * Hilt builds this view model through the assisted Factory below, which supplies initialState; the
 * use cases and the repository come from the dependency graph.
 */
class DSInventoryScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: DSInventoryScreenState,
    private val callGetInventory: DSGetInventoryUseCase,
    private val callUpdateEmailText: DSUpdateEmailTextUseCase,
    private val callCreateEnvelope: DSCreateEnvlopeUseCase,
    private val callSubmitToDocuSign: DSSubmitToDocuSignUseCase,
    private val docuSignRepository: DocuSignRepository
) : MavericksViewModel<DSInventoryScreenState>(initialState) {

    /**
     * Returns nothing, so the result reaches the screen only through inventoryResponse and
     * emailBodyText in state.
     */
    fun getInventory(request: DocuSignGetInventoryRequest) {
        viewModelScope.launch(MyDispatchers.IO) {
            setState { copy(inventoryResponse = Loading()) }
            withContext(MyDispatchers.IO) {
                // execute wraps each emission of the use case's flow in another Async, so it is
                // Async<Async<DocuSignInventoryResponse>>: it() is the inner Async and it()() is
                // the response itself, or null when the inner Async holds no value.
                getInventoryApi(request = request).execute {
                    if (it is Success) {
                        // The email body is seeded from DSUC_DS_EMAILBLURB, and a missing response
                        // or blurb sets it to an empty string, so any text typed earlier is
                        // replaced on every Success.
                        copy(inventoryResponse = it(), emailBodyText = it()()?.DSUC_DS_EMAILBLURB ?: "")
                    } else {
                        // Any outer result other than Success, a failed flow included, resets the
                        // field to Uninitialized instead of keeping Loading or storing a Fail.
                        copy(inventoryResponse = Uninitialized)
                    }
                }
            }
        }
    }

    /**
     * The returned StateFlow starts at Loading and takes the inner Async on each Success emission,
     * while state.updateEmailTextResponse tracks the same result; if no Success arrives, the
     * returned flow stays at Loading.
     */
    suspend fun updateEmailText(request: DSUpdateEmailTextRequest): StateFlow<Async<OkResponse>> {
        val response = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { copy(updateEmailTextResponse = Loading()) }
        withContext(MyDispatchers.IO) {
            updateEmailTextApi(request).execute {
                if (it is Success) {
                    response.value = it()
                    copy(updateEmailTextResponse = it())
                } else {
                    copy(updateEmailTextResponse = Uninitialized)
                }
            }
        }
        return response
    }

    /**
     * Follows the same pattern as updateEmailText but writes createEnvelopResponse, and it takes
     * the inventory request type as its envelope request.
     */
    suspend fun createEnvelope(request: DocuSignGetInventoryRequest): StateFlow<Async<DSOkResponse>> {
        val response = MutableStateFlow<Async<DSOkResponse>>(Loading())
        setState { copy(createEnvelopResponse = Loading()) }
        withContext(MyDispatchers.IO) {
            createEnvelopeApi(request).execute {
                if (it is Success) {
                    response.value = it()
                    copy(createEnvelopResponse = it())
                } else {
                    copy(createEnvelopResponse = Uninitialized)
                }
            }
        }
        return response
    }

    /**
     * Follows the same pattern again, writing submitToDocuSignResponse from a
     * DSFetchEnvelopeRequest.
     */
    suspend fun submitToDocuSign(request: DSFetchEnvelopeRequest): StateFlow<Async<OkResponse>> {
        val response = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { copy(submitToDocuSignResponse = Loading()) }
        withContext(MyDispatchers.IO) {
            submitToDocuSignApi(request).execute {
                if (it is Success) {
                    response.value = it()
                    copy(submitToDocuSignResponse = it())
                } else {
                    copy(submitToDocuSignResponse = Uninitialized)
                }
            }
        }
        return response
    }

    /**
     * This method does not suspend: the work is launched in viewModelScope and the StateFlow is
     * returned at once, still Loading, so callers must collect it to see the link. Unlike the
     * other actions, it calls docuSignRepository directly instead of a use case.
     */
    fun accessLink(request: DSAccessLinkRequest): StateFlow<Async<AccessLinkResponse>> {
        val response = MutableStateFlow<Async<AccessLinkResponse>>(Loading())
        viewModelScope.launch(MyDispatchers.IO) { setState { copy(accessLinkResponse = Loading()) }
            withContext(MyDispatchers.IO) {
                accessLinkApi(request).execute {
                    if (it is Success) {
                        response.value = it()
                        copy(accessLinkResponse = it())
                    } else {
                        copy(accessLinkResponse = Uninitialized)
                    }
                }
            }
        }
        return response
    }


    /**
     * Stores the user's edit of the email body; getInventory overwrites it with the server blurb
     * whenever a new inventory Success arrives.
     */
    fun updateEmailBodyText(text: String){
        setState { copy(emailBodyText = text) }
    }

    /**
     * Only updates state; no request is made.
     */
    fun updateFolder(folder: Folder){
        setState { copy(folder = folder) }
    }

    // Showing one dialog clears the other two.
    fun showHideEnvelopeOptionsDialog(summery: DSESUMMARY?){
        // Passing null closes all three dialogs, while a non-null summary opens the envelope
        // options for that envelope.
        setState { copy(showEnvelopeOptionsDialog = summery, showCompletionDialog = null, showDocuSignSubmitDialog = null) }
    }

    /**
     * A non-null message opens the completion dialog, and null closes every dialog.
     */
    fun showHideCompletionMessageDialog(message: String?){
        setState { copy(showEnvelopeOptionsDialog = null, showCompletionDialog = message, showDocuSignSubmitDialog = null) }
    }

    /**
     * A non-null string opens the submit dialog, and null closes every dialog.
     */
    fun showHideDSSubmitDialog(show: String?){
        setState { copy(showEnvelopeOptionsDialog = null, showCompletionDialog = null, showDocuSignSubmitDialog = show) }
    }

    /**
     * Each helper mutates the caller's request, setting apiSyncDate to the config's lastUpdated
     * just before the call, so a request object that is reused later carries the newer value.
     */
    private suspend fun getInventoryApi(request: DocuSignGetInventoryRequest): StateFlow<Async<DocuSignInventoryResponse>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callGetInventory(request)
    }

    private suspend fun updateEmailTextApi(request: DSUpdateEmailTextRequest): StateFlow<Async<OkResponse>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callUpdateEmailText(request)
    }

    private suspend fun createEnvelopeApi(request: DocuSignGetInventoryRequest): StateFlow<Async<DSOkResponse>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callCreateEnvelope(request)
    }

    private suspend fun submitToDocuSignApi(request: DSFetchEnvelopeRequest): StateFlow<Async<OkResponse>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callSubmitToDocuSign(request)
    }

    private suspend fun accessLinkApi(request: DSAccessLinkRequest): StateFlow<Async<AccessLinkResponse>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return docuSignRepository.getAccessLink(request)
    }

    /**
     * Lets Hilt build the view model with the initial state that Mavericks provides at runtime.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DSInventoryScreenViewModel, DSInventoryScreenState> {
        override fun create(state: DSInventoryScreenState): DSInventoryScreenViewModel
    }

    /**
     * Mavericks looks up this companion to create the view model, and
     * HiltMavericksViewModelFactory routes that creation through the assisted Factory above.
     */
    companion object : MavericksViewModelFactory<DSInventoryScreenViewModel, DSInventoryScreenState> by HiltMavericksViewModelFactory<DSInventoryScreenViewModel, DSInventoryScreenState>(DSInventoryScreenViewModel::class.java)
}
