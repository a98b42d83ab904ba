/*
 * Click handler that copies a signer's details from the coversheet onto a DocuSign recipient, then
 * reloads the envelope's documents and signers. When clicked, it finds the coversheet entry whose
 * role matches the clicked summary item. If that entry has an email, it sends an update request on
 * the IO dispatcher. It collects the response on the main dispatcher, and on success starts a
 * silent reload. Every outcome that is handled reaches onLoadFromCoversheetComplete as a message
 * and a success flag.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures.FetchSignatorsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument click lambda is
 * expected. The State fields are read when the handler is invoked, not when it is constructed, so
 * each click sees their current values.
 */
class DSAssignRecipientClickAction(
    private val coroutineScope: CoroutineScope,
    private val onLoadFromCoversheetComplete: (
        message: String,
        isSuccess: Boolean
    )  -> Unit,
    private val item: DSRSUMMARY,
    private val coversheetData: State<Async<FetchSignatorsResponse>>,
    private val viewModel: DSAssignScreenViewModel,
    private val envelopeDelegate: State<FetchEnvelopeResponse?>,
    private val folderDelegate: State<Folder?>
): () -> Unit {
    override fun invoke() {
        // When the Async holds no data, value() gives null and the check below reports a missing
        // email. Only the first role entry whose ROLE equals the item's DSR_DS_ROLE is used.
        val coversheetSigner = coversheetData.value()
            ?.roleData
            ?.firstOrNull { it.ROLE == item.DSR_DS_ROLE }

        // This check runs before any network call. For example, a matching entry with a blank
        // EMAIL produces "<role> is missing email on coversheet" and no request is sent.
        if (coversheetSigner == null || coversheetSigner.EMAIL.isNullOrEmpty()) {

            onLoadFromCoversheetComplete(
                item.DSR_DS_ROLE + " is missing email on coversheet",
                false
            )

            return
        }

        coroutineScope.launch(MyDispatchers.IO) {

            // Absent envelope, email, name, role or routing-order values are sent as empty
            // strings. Identity fields come from the coversheet entry, while the routing order
            // comes from the clicked item.
            val updateRecipientRequest =
                DSUpdateRecipientRequest(
                    DSE_CD_ENVELOPE = envelopeDelegate.value?.DSE_CD_ENVELOPE ?: "",
                    DSR_DS_EMAIL = coversheetSigner.EMAIL ?: "",
                    DSR_DS_NAME = coversheetSigner.NAME ?: "",
                    DSR_DS_ROLE = coversheetSigner.ROLE ?: "",
                    DSR_INT_ROUTINGORDER = item.DSR_INT_ROUTINGORDER ?: ""
                )

            // collectLatest cancels the handling of an earlier emission when a newer one arrives,
            // and that includes the nested reload started below.
            viewModel.updateRecipient(updateRecipientRequest)
                .collectLatest { updateRecipientResponse ->

                    withContext(MyDispatchers.main) {

                        // States other than Success and Fail, such as loading, are ignored.
                        when (updateRecipientResponse) {

                            is Success -> {

                                // Each emission of the reload is passed to the handler that
                                // coversheetLoadResultHandler builds from the update response and
                                // the callback.
                                viewModel.getDocsAndSignatorsSilent(
                                    DSFetchEnvelopeRequest(
                                        DMFD_CD_FOLDER = folderDelegate.value?.DMFC_CD_FOLDER ?: "",
                                        DSE_CD_ENVELOPE = envelopeDelegate.value?.DSE_CD_ENVELOPE ?: ""
                                    )
                                ).collectLatest {
                                    coversheetLoadResultHandler(
                                        updateRecipientResponse, onLoadFromCoversheetComplete
                                    )(it)
                                }
                            }

                            is Fail -> {

                                // A failed update reports the exception's message, or an empty
                                // string if it has none.
                                onLoadFromCoversheetComplete(
                                    updateRecipientResponse.error.message ?: "",
                                    false
                                )
                            }

                            else -> {

                            }
                        }
                    }
                }
        }
    }
}
