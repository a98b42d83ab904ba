/*
 * Carries DSE_CD_ENVELOPE, DSR_DS_NOTE and DSR_DS_ROLE, all required, as one immutable BaseRequest
 * data class.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSAddNoteRequest(
    val DSE_CD_ENVELOPE: String,
    val DSR_DS_NOTE: String,
    val DSR_DS_ROLE: String
) : BaseRequest()
