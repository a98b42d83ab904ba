/*
 * Runs a two-step sequence as a no-argument callback. Invoking it sends a clear-recipient request,
 * and only after that request's flow emits Success does it start a silent reload of the envelope's
 * documents and signators. Both flows are collected from a coroutine started on the IO dispatcher,
 * and each result is handled on Main before it reaches onClearComplete.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.docusign.DSClearRecipientRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Clears the recipient of [item]'s role from the current envelope, then silently
 * reloads the documents and signators and reports the outcome to [onClearComplete].
 */
internal class ClearRecipientLauncher(
    private val scope: CoroutineScope,
    private val viewModel: DSAssignScreenViewModel,
    private val item: DSRSUMMARY,
    private val envelopeState: State<FetchEnvelopeResponse?>,
    private val onClearComplete: (msg: String, success: Boolean) -> Unit,
    private val folderState: State<Folder?>,
) : () -> Unit {

    /**
     * Returns at once, because all work runs in a coroutine owned by scope, so cancelling that
     * scope drops any pending result.
     */
    override fun invoke() {
                scope.launch(MyDispatchers.IO) {
                    // The envelope is read when the coroutine starts, and a null envelope or null
                    // role still sends the request, with empty-string fields.
                    val envelope = envelopeState.value
                    val req      = DSClearRecipientRequest(
                        DSE_CD_ENVELOPE = envelope?.DSE_CD_ENVELOPE ?: "",
                        DSR_DS_ROLE     = item.DSR_DS_ROLE ?: ""
                    )
                    // collectLatest cancels the handling of an earlier state when a newer one
                    // arrives, which also cancels a reload started for an earlier Success.
                    viewModel.clearRecipient(req).collectLatest { state ->
                        withContext(MyDispatchers.Main) {
                            // Only Success and Fail act, while other states fall to the empty else
                            // branch, and a Fail without a message reports an empty string.
                            when (state) {
                                is Success -> {
                                    // The folder and envelope are re-read after the clear
                                    // succeeds, so the reload uses the values the states hold now
                                    // rather than those captured at launch.
                                    val folder    = folderState.value
                                    val currentEnvelope = envelopeState.value
                                    viewModel
                                        .getDocsAndSignatorsSilent(
                                            DSFetchEnvelopeRequest(
                                                DMFD_CD_FOLDER = folder?.DMFC_CD_FOLDER ?: "",
                                                DSE_CD_ENVELOPE = currentEnvelope?.DSE_CD_ENVELOPE ?: ""
                                            )
                                        )
                                        .collectLatest { reload ->
                                            withContext(MyDispatchers.Main) {
                                                // Reported once the reload has ended, with the
                                                // clear request's own message if it had one.
                                                handleClearResult(reload, state, onClearComplete)
                                            }
                                        }
                                }
                                is Fail -> onClearComplete(
                                    state.error.message ?: "",
                                    false
                                )
                                else -> {}
                            }
                        }
                    }
                }
    }
}
