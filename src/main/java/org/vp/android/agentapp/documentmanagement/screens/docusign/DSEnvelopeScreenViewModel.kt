package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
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

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchEnvelopeUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEnvlopeUseCase

/**
 * Backs the envelope screen: loads one envelope and saves its name, subject, email text and
 * sending status. Each call mirrors its progress into a state field and also returns its own
 * StateFlow, which holds the final result once the call has returned.
 */
class DSEnvelopeScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: DSEnvelopeScreenState,
    private val callFetchEnvelope: DSFetchEnvelopeUseCase,
    private val callUpdateEnvelope: DSUpdateEnvlopeUseCase
) : MavericksViewModel<DSEnvelopeScreenState>(initialState) {

    suspend fun fetchEnvelope(request: DSFetchEnvelopeRequest): StateFlow<Async<FetchEnvelopeResponse>> {
        val response = MutableStateFlow<Async<FetchEnvelopeResponse>>(Loading())
        setState { copy(fetchEnvelopeResponse = Loading()) }
        withContext(MyDispatchers.IO) {
            fetchEnvelopeApi(request).execute {
                // The use case's own Async is kept, so its Fail reaches the state and the caller.
                if (it is Success) {
                    response.value = it()
                    copy(fetchEnvelopeResponse = it())
                } else {
                    copy(fetchEnvelopeResponse = Uninitialized)
                }
            }
        }
        return response
    }

    suspend fun updateEnvelope(request: DSUpdateEnvelopeRequest): StateFlow<Async<OkResponse>> {
        val response = MutableStateFlow<Async<OkResponse>>(Loading())
        setState { copy(updateEnvelopeResponse = Loading()) }
        withContext(MyDispatchers.IO) {
            updateEnvelopeApi(request).execute {
                if (it is Success) {
                    response.value = it()
                    copy(updateEnvelopeResponse = it())
                } else {
                    copy(updateEnvelopeResponse = Uninitialized)
                }
            }
        }
        return response
    }

    /**
     * Saves the edited fields with the envelope's current sending status and reports the outcome
     * through the two callbacks.
     */
    suspend fun saveEnvelope(
        response: FetchEnvelopeResponse,
        envelopeId: String?,
        envelopeNameTextValue: MutableState<TextFieldValue>,
        envelopeSubjectTextValue: MutableState<TextFieldValue>,
        envelopeBody: MutableState<TextFieldValue>,
        folder: Folder?,
        onUpdateEnvelopeFail: (String) -> Unit,
        onUpdateEnvelopeSuccess: (String) -> Unit
    ) {
        updateEnvelopeAndCollect(
            this, response, mutableStateOf(envelopeId), envelopeNameTextValue,
            envelopeSubjectTextValue, envelopeBody, mutableStateOf(folder),
            onUpdateEnvelopeFail, onUpdateEnvelopeSuccess
        )
    }

    /**
     * Saves the edited fields with the sending status the switch asks for: "sent" when on,
     * "created" when off.
     */
    suspend fun saveSuspendOnStart(
        sent: Boolean,
        envelopeId: String?,
        envelopeNameTextValue: MutableState<TextFieldValue>,
        envelopeSubjectTextValue: MutableState<TextFieldValue>,
        envelopeBody: MutableState<TextFieldValue>,
        folder: Folder?
    ) {
        updateEnvelopeFromSend(
            this, sent, mutableStateOf(envelopeId), envelopeNameTextValue,
            envelopeSubjectTextValue, envelopeBody, mutableStateOf(folder)
        )
    }

    /**
     * Shows the switch's new position at once by updating the loaded envelope's sending status
     * locally; the server is told by saveSuspendOnStart.
     */
    fun updateSuspendOnStart(sent: Boolean, response: FetchEnvelopeResponse) {
        setState {
            copy(fetchEnvelopeResponse = Success(response.copy(DSE_DS_SENDINGSTATUS = if (sent) "sent" else "created")))
        }
    }

    fun updateFolder(folder: Folder) {
        setState { copy(folder = folder) }
    }

    fun updateEnvelopeId(envelopeId: String) {
        setState { copy(envelopeId = envelopeId) }
    }

    /**
     * True asks the screen to copy the loaded envelope into its text fields once; the screen sets
     * it back to false after copying.
     */
    fun updatePickValue(pickValue: Boolean) {
        setState { copy(pickValue = pickValue) }
    }

    /**
     * A non-null message shows the completion dialog; null hides it.
     */
    fun showHideEnvelopeUpdateCompletionDialog(message: String?) {
        setState { copy(showEnvelopeUpdateCompletionDialog = message) }
    }

    private suspend fun fetchEnvelopeApi(request: DSFetchEnvelopeRequest): StateFlow<Async<FetchEnvelopeResponse>> {
        // The caller's request is stamped in place with the config's lastUpdated before sending.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callFetchEnvelope(request)
    }

    private suspend fun updateEnvelopeApi(request: DSUpdateEnvelopeRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callUpdateEnvelope(request)
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DSEnvelopeScreenViewModel, DSEnvelopeScreenState> {
        override fun create(state: DSEnvelopeScreenState): DSEnvelopeScreenViewModel
    }

    /**
     * Lets Mavericks create this view model through Hilt using Factory.
     */
    companion object : MavericksViewModelFactory<DSEnvelopeScreenViewModel, DSEnvelopeScreenState> by HiltMavericksViewModelFactory<DSEnvelopeScreenViewModel, DSEnvelopeScreenState>(DSEnvelopeScreenViewModel::class.java)
}
