/*
 * Sends the recipient summaries from the loaded documents-and-signers response, with the current
 * envelope code, to the view model's updateAllRecipient. Each emitted result goes through
 * handleUpdateRecipientResult to the success or failure callback. The function suspends until the
 * update flow completes.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse

internal suspend fun updateAllRecipientsAndCollect(
    model: DSAssignScreenViewModel,
    docsWithSignersResponseState: State<Async<DocumentsWithSignersResponse>>,
    envelopeState: State<FetchEnvelopeResponse?>,
    onUpdateRecipientFail: (String) -> Unit,
    onUpdateRecipientSuccess: (String) -> Unit
) {
    // If the response has not loaded or has no summary list, an empty list is sent instead of
    // aborting.
    val dsrSummary: List<DSRSUMMARY> = docsWithSignersResponseState.value.invoke()?.DSR_SUMMARY ?: ArrayList()
    // An absent envelope gives an empty code.
    val dseCdEnvelope = envelopeState.value?.DSE_CD_ENVELOPE ?: ""

    model.updateAllRecipient(dsrSummary, dseCdEnvelope).collectLatest {
        handleUpdateRecipientResult(
            it,
            onUpdateRecipientFail,
            onUpdateRecipientSuccess,
        )
    }
}
