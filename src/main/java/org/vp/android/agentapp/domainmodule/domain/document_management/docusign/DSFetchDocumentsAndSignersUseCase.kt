/*
 * Sends a recipient update to the envelope for each named signer in the summary list, then fetches
 * the envelope's documents and signers. The update calls are made in list order before the fetch
 * call.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSFetchDocumentsAndSignersUseCase(
    private val repo: DocuSignRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: DSFetchEnvelopeRequest,
        drsSummery: List<DSRSUMMARY>?
    ): StateFlow<Async<DocumentsWithSignersResponse>> {
        // A null list goes straight to the fetch, and entries whose name is null or empty are
        // passed over.
        drsSummery?.forEach { drs ->
            if (drs.DSR_DS_NAME?.isNotEmpty() == true) {
                // A missing email, role or routing order becomes an empty string. The envelope id
                // comes from the fetch request, so every update targets that envelope.
                val updateSignReq = DSUpdateRecipientRequest(
                    request.DSE_CD_ENVELOPE,
                    drs.DSR_DS_EMAIL ?: "",
                    drs.DSR_DS_NAME ?: "",
                    drs.DSR_DS_ROLE ?: "",
                    drs.DSR_INT_ROUTINGORDER ?: ""
                )
                // Each update carries the fetch request's sync date.
                updateSignReq.apiSyncDate = request.apiSyncDate
                // The return value is not read, so the fetch below runs whatever the update
                // returns.
                repo.updateRecipient(updateSignReq)
            }

        }
        // The caller gets only the fetch's flow.
        return repo.fetchDocumentsAndSigners(request)
    }
}
