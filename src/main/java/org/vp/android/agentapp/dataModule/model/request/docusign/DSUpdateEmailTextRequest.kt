/*
 * Pairs a folder code with new text for DSUC_DS_EMAILBLURB in one request.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSUpdateEmailTextRequest(
    val DMFD_CD_FOLDER: String,
    val DSUC_DS_EMAILBLURB: String
) : BaseRequest()
