/*
 * Bundles DSE_CD_ENVELOPE, SESS_U_USERID and site as required non-null strings in a BaseRequest
 * subclass.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSAccessLinkRequest(
    val DSE_CD_ENVELOPE: String,
    val SESS_U_USERID: String,
    val site: String
) : BaseRequest()
