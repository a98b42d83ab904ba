/*
 * Wraps a single folder code as a request extending BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSFetchSignatorsRequest(
    val DMFD_CD_FOLDER: String
): BaseRequest()
