/*
 * Holds folder and envelope codes, plus an optional document code, for a request.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSFetchEnvelopeRequest(
    val DMFD_CD_FOLDER: String,
    val DSE_CD_ENVELOPE: String,
    val DSD_CD_DOCUMENT: String? = null
): BaseRequest()
