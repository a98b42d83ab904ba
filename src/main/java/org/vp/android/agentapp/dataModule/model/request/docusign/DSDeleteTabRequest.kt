/*
 * Carries four required strings, DMFD_CD_FOLDER, DSD_CD_DOCUMENT, DSE_CD_ENVELOPE and DST_CD_TAB,
 * and as a data class its equality compares all four.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSDeleteTabRequest(
    val DMFD_CD_FOLDER: String,
    val DSD_CD_DOCUMENT: String,
    val DSE_CD_ENVELOPE: String,
    val DST_CD_TAB: String
) : BaseRequest()
