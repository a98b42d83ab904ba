/*
 * Request with optional search text, null by default, and a ViewController value that defaults to
 * "VPDMCSViewController".
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class SearchListingSummeryByTextRequest(
    val textString: String? = null,
    val ViewController:String? = "VPDMCSViewController",
) : BaseRequest()
