/*
 * Describes a recipient by email, name, role and routing order for the envelope named by
 * DSE_CD_ENVELOPE.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSUpdateRecipientRequest(
    val DSE_CD_ENVELOPE: String,
    val DSR_DS_EMAIL: String,
    val DSR_DS_NAME: String,
    val DSR_DS_ROLE: String,
    val DSR_INT_ROUTINGORDER: String
): BaseRequest()
