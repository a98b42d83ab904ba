/*
 * Updates each named signer in the summary list as a recipient on the given DocuSign envelope,
 * then submits the envelope. The updates run one after another in list order. A failed update
 * returns its flow right away, so the submit never runs. Otherwise the caller gets the
 * repository's submit flow.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail

import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSSubmitToDocuSignAfterSavingUseCase(
    private val repo: DocuSignRepository
) : BaseUseCase() {
    suspend operator fun invoke(
        request: DSFetchEnvelopeRequest,
        drsSummery: List<DSRSUMMARY>,
        dsEnvelopeID:String
    ): StateFlow<Async<OkResponse>> {
        // Entries whose DSR_DS_NAME is null or empty send no update, and return@let only moves on
        // to the next entry. An empty list, or one with no named entries, goes straight to the
        // submit.
        drsSummery.forEach { data ->
            data.DSR_DS_NAME?.let { dsrDsName ->
                if (dsrDsName.isEmpty()) return@let
                val updateResponse = repo.updateRecipient(
                    DSUpdateRecipientRequest(
                        DSE_CD_ENVELOPE = dsEnvelopeID,
                        DSR_DS_EMAIL = data.DSR_DS_EMAIL ?: "",
                        DSR_DS_NAME = data.DSR_DS_NAME ?: "",
                        DSR_DS_ROLE = data.DSR_DS_ROLE ?: "",
                        DSR_INT_ROUTINGORDER = data.DSR_INT_ROUTINGORDER ?: ""
                    ).apply {
                        // Each recipient update carries the envelope request's apiSyncDate, so the
                        // updates and the submit share one sync stamp.
                        this.apiSyncDate = request.apiSyncDate
                    }
                )
                // Stop at the first recipient update that fails
                if (updateResponse.value is Fail)
                    // Only the value the returned flow holds at this moment is checked.
                    return updateResponse
            }
        }

        return repo.submitToDocuSign(request)
    }
}
