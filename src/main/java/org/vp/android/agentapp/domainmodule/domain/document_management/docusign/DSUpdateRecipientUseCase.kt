/*
 * Updates the DocuSign recipients of one envelope from a summary list without submitting it. Each
 * entry with a non-empty DSR_DS_NAME becomes one updateRecipient call, made in list order, and the
 * first failure is returned as it stands.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSUpdateRecipientUseCase(
    private val repo: DocuSignRepository
) : BaseUseCase() {

    suspend operator fun invoke(
        drsSummery: List<DSRSUMMARY>,
        dsEnvelopeID: String,
        lastUpdated: String
    ): StateFlow<Async<OkResponse>> {

        for (data in drsSummery) {
            // Null and empty names are skipped. return@let leaves only the let block, so the loop
            // goes on to the next entry.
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
                        // The sync stamp comes from the caller's lastUpdated, not from a request
                        // object.
                        this.apiSyncDate = lastUpdated
                    }
                )
                // Stop at the first recipient update that fails
                if (updateResponse.value is Fail)
                    return updateResponse
            }
        }
        // When every update passes, or no entry has a name, a new flow already holding Success
        // with a default OkResponse is returned. The caller therefore gets the same result type
        // either way.
        return MutableStateFlow(Success(OkResponse()))
    }
}
