/*
 * Request carrying a required folder code, with results ordered by DMFD_DT_LASTUPDATED descending
 * unless the caller overrides ORDER_BY.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class GetDocumentsRequest(
    val DMFD_CD_FOLDER: String,
    val ORDER_BY: String = "DMFD_DT_LASTUPDATED DESC"
): BaseRequest()
