/*
 * When invoked, launches a coroutine on the IO dispatcher that reads the current folder, envelope
 * and documents-with-signers state. It builds a fetch-envelope request and passes it, with the
 * signer summary, to the view model's submitToDocuSign flow. Each emission of that flow is routed
 * to onSuccess or onError, and the State values are read once when the coroutine starts.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain no-argument lambda is
 * expected.
 */
class SubmitToDocuSignAction(

    private val coroutineScope: CoroutineScope,

    private val viewModel : DSAssignScreenViewModel,

    private val folderDelegate : State<Folder?>,
    private val envelopeDelegate : State<FetchEnvelopeResponse?>,
    private val docsWithSignersResponseDelegate : State<Async<DocumentsWithSignersResponse>>,

    private val onError : (String) -> Unit,
    private val onSuccess : (String) -> Unit,

    ) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {

            // A missing folder or envelope becomes an empty string, so the request is still sent
            // rather than skipped.
            val folder = folderDelegate.value?.DMFC_CD_FOLDER ?: ""
            val envelope = envelopeDelegate.value?.DSE_CD_ENVELOPE ?: ""

            val dsFetchEnvelopeRequest = DSFetchEnvelopeRequest(
                DMFD_CD_FOLDER = folder,
                DSE_CD_ENVELOPE = envelope,
            )

            // Falls back to an empty list when the async holds no value or no summary.
            val dsMailAssignRequestBody =
                docsWithSignersResponseDelegate.value()?.DSR_SUMMARY
                    ?: arrayListOf()

            val envCD = envelopeDelegate.value?.DSE_CD_ENVELOPE ?: ""

            viewModel.submitToDocuSign(
                request = dsFetchEnvelopeRequest,
                dsrsummary = dsMailAssignRequestBody,
                dseCdEnvelope = envCD,
            ).collect {
                // Emissions that are neither Success nor Fail, such as loading states, are
                // ignored.
                when (it) {
                    is Success -> {
                        // A message in a successful response is reported as an error
                        if (!it().message.isNullOrEmpty())
                            onError(it().message ?: "")
                        else
                            onSuccess("Submitted Successfully")
                    }

                    is Fail -> {

                        // A failure with no message reaches onError as an empty string.
                        onError(it.error.message ?: "")
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
