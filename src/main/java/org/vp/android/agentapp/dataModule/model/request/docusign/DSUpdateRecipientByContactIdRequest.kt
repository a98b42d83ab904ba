/*
 * Pairs a contact code with an envelope code and a DSR_DS_ROLE value.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSUpdateRecipientByContactIdRequest(
    val cd_Contact: String,
    val DSE_CD_ENVELOPE: String,
    val DSR_DS_ROLE: String
): BaseRequest()
