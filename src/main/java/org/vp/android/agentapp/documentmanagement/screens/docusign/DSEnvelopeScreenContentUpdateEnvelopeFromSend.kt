/*
 * Builds the same envelope update request from the screen fields but takes the sending status from
 * the sent flag rather than from a fetched response. The request goes to the view model, and the
 * value updateEnvelope returns is not kept here, so no result reaches the caller.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

suspend fun updateEnvelopeFromSend(
    model: DSEnvelopeScreenViewModel,
    sent: Boolean,
    envelopeId: State<String?>,
    envelopeNameTextValue: MutableState<TextFieldValue>,
    envelopeSubjectTextValue: MutableState<TextFieldValue>,
    envelopeBody: MutableState<TextFieldValue>,
    folder: State<Folder?>
) {
    // A null id is sent as an empty string.
    val envId = envelopeId.value ?: ""
    val envName = envelopeNameTextValue.value.text
    val envSubject = envelopeSubjectTextValue.value.text
    val envBody = envelopeBody.value.text
    // True gives sent and false gives created; no other status can come out.
    val sendingStatus = if(sent)"sent" else "created"
    val docFolder = folder.value?.DMFC_CD_FOLDER ?: ""
    val updateEnvelopeRequest
            = DSUpdateEnvelopeRequest(envId, docFolder, envBody, envSubject, envName, sendingStatus)
    model.updateEnvelope(updateEnvelopeRequest)
}
