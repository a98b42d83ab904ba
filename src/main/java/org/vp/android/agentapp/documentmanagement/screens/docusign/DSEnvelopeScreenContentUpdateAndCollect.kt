/*
 * Builds an envelope update request from the screen's current text fields, the chosen folder and
 * the fetched envelope's sending status, then sends it through the view model. Each state the
 * returned flow emits is turned into one callback: Fail and Success call the fail or success
 * handler, and other states, such as loading, are ignored. collectLatest suspends the caller until
 * the flow completes, so this should run inside a coroutine that may wait that long.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

suspend fun updateEnvelopeAndCollect(
    model: DSEnvelopeScreenViewModel,
    response: FetchEnvelopeResponse,
    envelopeId: State<String?>,
    envelopeNameTextValue: MutableState<TextFieldValue>,
    envelopeSubjectTextValue: MutableState<TextFieldValue>,
    envelopeBody: MutableState<TextFieldValue>,
    folder: State<Folder?>,
    onUpdateEnvelopeFail:(String)->Unit,
    onUpdateEnvelopeSuccess:(String)->Unit
) {
    val envId = envelopeId.value ?: ""
    val envName = envelopeNameTextValue.value.text
    val envSubject = envelopeSubjectTextValue.value.text
    val envBody = envelopeBody.value.text
    // Keeps the fetched envelope's existing sending status, or created when the response has none.
    val sendingStatus
            = response.DSE_DS_SENDINGSTATUS ?: "created"
    // A missing folder is sent as an empty folder code.
    val docFolder = folder.value?.DMFC_CD_FOLDER ?: ""
    val updateEnvelopeRequest
            = DSUpdateEnvelopeRequest(envId, docFolder, envBody, envSubject, envName, sendingStatus)
    model.updateEnvelope(updateEnvelopeRequest).collectLatest {
        when(it){
            is Fail -> onUpdateEnvelopeFail(it.error.message ?: "")
            is Success -> {
                val message = it().message
                // A message in a successful response means the update was rejected
                if(!message.isNullOrEmpty()){
                    onUpdateEnvelopeFail(it().message ?: "Unable to connect to server")
                }
                else{
                    onUpdateEnvelopeSuccess("Update Successful")
                }
            }
            else -> {}
        }

    }
}
