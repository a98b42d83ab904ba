/*
 * Once the signature document request has succeeded, builds a fetch-envelope request from the
 * current folder and envelope codes and silently reloads documents and signers through the view
 * model. Each emitted result goes to refreshOnResponse, which fires the refresh callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal suspend fun fetchDocsAfterSignature(
    createSignatureDocResponse: Async<OkResponse>,
    model: DSAssignScreenViewModel,
    folderState: State<Folder?>,
    envelopeState: State<FetchEnvelopeResponse?>,
    onRefreshDocuments: () -> Unit
) {
    if (createSignatureDocResponse is Success) {
        // A missing folder or envelope gives an empty code rather than skipping the request.
        val dmfcCdFolder = folderState.value?.DMFC_CD_FOLDER ?: ""
        val dseCdEnvelope = envelopeState.value?.DSE_CD_ENVELOPE ?: ""
        val request = DSFetchEnvelopeRequest(dmfcCdFolder, dseCdEnvelope)
        // collectLatest suspends until the flow completes.
        model.getDocsAndSignatorsSilent(request).collectLatest {
            refreshOnResponse(
                it,
                onRefreshDocuments,
            )
        }
    }
    else if (createSignatureDocResponse is Fail) {
    }
}
