/*
 * Groups DMFD_CD_DM_DOC, DMFD_CD_FOLDER and DSE_CD_ENVELOPE as strings with no defaults, so
 * callers must supply all three.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSCreateSignatureDocRequest(
    val DMFD_CD_DM_DOC: String,
    val DMFD_CD_FOLDER: String,
    val DSE_CD_ENVELOPE: String
) : BaseRequest()
