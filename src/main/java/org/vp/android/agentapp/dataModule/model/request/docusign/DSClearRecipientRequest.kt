/*
 * Pairs a required DSE_CD_ENVELOPE with a required DSR_DS_ROLE inside a BaseRequest subclass.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSClearRecipientRequest(
    val DSE_CD_ENVELOPE: String,
    val DSR_DS_ROLE: String
) : BaseRequest()
