/*
 * Holds cd_Folder and DMFD_CD_FOLDER as two separate nullable strings, each null unless set,
 * extending BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class ApplyCoversheetToDocumentsRequest(
    val cd_Folder: String? = null,
    val DMFD_CD_FOLDER: String? = null
): BaseRequest()
