/*
 * Sends a recipient update for the chosen contact and passes each emitted Async state to
 * handleUpdateState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientByContactIdRequest
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

internal suspend fun DSAssignFragment.updateRecipient(it: CONTACTS) {
    // The contact id, the envelope id from args and the current role each become an empty string
    // when null; collectLatest cancels handling of an older state once a newer one arrives.
    assignScreenViewModel.updateRecipientByContactId(
            DSUpdateRecipientByContactIdRequest(
                    it.cd_Contact.orEmpty(),
                    args.envelope.DSE_CD_ENVELOPE.orEmpty(),
                    role.orEmpty()
            )
    ).collectLatest { updateRecipient ->
        handleUpdateState(updateRecipient)
    }
}
