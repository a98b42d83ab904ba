/*
 * Holds DSD_CD_DOCUMENT, DMFD_CD_FOLDER and DSE_CD_ENVELOPE; unlike ViewSignatureDocRequest, the
 * document code here is required and non-null.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSDeleteSignatureDocRequest(
    val DSD_CD_DOCUMENT: String,
    val DMFD_CD_FOLDER: String,
    val DSE_CD_ENVELOPE: String
) : BaseRequest()
