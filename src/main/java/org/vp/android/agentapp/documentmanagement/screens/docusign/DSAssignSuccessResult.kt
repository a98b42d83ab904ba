/*
 * Handles a successful assign response by reading its message. A null or empty message counts as
 * success: a confirmation dialog is shown, and the callback passed to it quietly refetches the
 * envelope's documents and signers. That refetch runs on the IO dispatcher and switches to the
 * main dispatcher only to show or hide the progress dialog as the flow moves through Loading,
 * Success and Fail. Any non-empty message is treated as an error and shown in a "Sorry" dialog.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class DSAssignSuccessResult(
    private val response: Async<OkResponse>,
    private val fragment: DSAssignFragment
) {
    fun run() {
        // The cast requires the caller to pass only a Success state.
        if ((response as Success<OkResponse>)().message.isNullOrEmpty()) {
            fragment.showErrorDialog("Signature Member Successfully Updated", "Success") {
                fragment.lifecycleScope.launch {
                    withContext(MyDispatchers.IO) {
                        // Null folder or envelope codes from the navigation args are sent as empty
                        // strings.
                        fragment.assignScreenViewModel.getDocsAndSignatorsSilent(
                            DSFetchEnvelopeRequest(
                                fragment.args.folder.DMFC_CD_FOLDER ?: "",
                                fragment.args.envelope.DSE_CD_ENVELOPE ?: ""
                            )
                        ).collectLatest {
                            // collectLatest cancels handling of an earlier emission when a newer
                            // one arrives.
                            when (it) {
                                is Loading -> {
                                    withContext(MyDispatchers.main) { fragment.showProgressDialog() }
                                }

                                is Success -> {
                                    withContext(MyDispatchers.main) { fragment.hideProgressDialog() }
                                }

                                is Fail -> {
                                    withContext(MyDispatchers.main) { fragment.hideProgressDialog() }
                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }
        } else {
            fragment.showErrorDialog((response as Success<OkResponse>)().message ?: "Unable to connect to server", "Sorry")
        }
    }
}
