/*
 * Deletes one signature document from an envelope when invoked as a function, then silently
 * re-fetches the folder's documents and signers before reporting back. The work runs in a
 * coroutine on the IO dispatcher. The delete flow from the view model is collected first. On
 * success, a second flow is collected, and its outcome, success or failure, only decides when the
 * callback fires. The callback receives a message and a flag that is true only when the delete
 * succeeded and its response carried no message.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class DeleteSignatureDocAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: DSAssignScreenViewModel,
    private val document: DSDSummeryDoc,
    private val folder: State<Folder?>,
    private val envelope: State<FetchEnvelopeResponse?>,
    private val onRemoveFromPackageComplete: (String, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {
            // A missing folder, envelope or document code becomes an empty string instead of
            // stopping the call, so the request is still sent.
            val dmfc_cd_folder = folder.value?.DMFC_CD_FOLDER ?: ""
            val dse_cd_envelope = envelope.value?.DSE_CD_ENVELOPE ?: ""
            val dsd_cd_document = document.DSD_CD_DOCUMENT ?: ""
            val deleteDocFromTmResponse = DSDeleteSignatureDocRequest(dsd_cd_document, dmfc_cd_folder, dse_cd_envelope)
            viewModel.deleteSignatureDoc(deleteDocFromTmResponse)
                .collectLatest { response ->
                    if (response is Success) {
                        // re-fetch documents and signers here.
                        val dmfc_cd_folder = folder.value?.DMFC_CD_FOLDER ?: ""
                        // Folder and envelope are read from State again here, so the re-fetch uses
                        // the values current after the delete, not those captured at invoke time.
                        val dse_cd_envelope = envelope.value?.DSE_CD_ENVELOPE ?: ""
                        val request = DSFetchEnvelopeRequest(dmfc_cd_folder, dse_cd_envelope)
                        viewModel.getDocsAndSignatorsSilent(request)
                            .collectLatest { async ->
                                if (async is Success || async is Fail) {
                                    // here we do not care the result of second call
                                    // it just an after process
                                    val message = response().message
                                    // A non-empty message in a successful delete response is
                                    // reported with false; only a null or empty message yields the
                                    // fixed success text with true.
                                    if (message?.isNotEmpty() == true) {
                                        onRemoveFromPackageComplete(message, false)
                                    } else {
                                        onRemoveFromPackageComplete("Delete Successful", true)
                                    }
                                }
                            }
                    } else if (response is Fail) {
                        // Loading and uninitialized emissions fall through both branches, so the
                        // callback fires only on Success or Fail.
                        val message = response.error.message
                        onRemoveFromPackageComplete(message ?: "", false)
                    }
                }
        }
    }
}
