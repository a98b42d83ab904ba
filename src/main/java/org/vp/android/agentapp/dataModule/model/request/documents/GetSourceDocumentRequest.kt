/*
 * Request whose ORDER_BY defaults to TMDI_CD_SORT, while packagesValues and packageName stay null
 * unless a caller supplies them.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class GetSourceDocumentRequest(
    val ORDER_BY: String = "TMDI_CD_SORT",
    val packagesValues: String? = null,
    val packageName: String? = null
) : BaseRequest()
