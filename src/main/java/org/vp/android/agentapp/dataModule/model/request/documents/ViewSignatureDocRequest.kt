/*
 * Holds an optional DSD_CD_DOCUMENT, null by default, as a BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class ViewSignatureDocRequest(
   val DSD_CD_DOCUMENT: String? = null
) : BaseRequest()
