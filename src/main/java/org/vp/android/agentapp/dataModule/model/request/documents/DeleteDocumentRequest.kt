/*
 * Declares cd_Folder and cd_DM_Doc as var, so both start null and can be set after construction.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DeleteDocumentRequest(
    var cd_Folder: String? = null,
    var cd_DM_Doc: String? = null
) : BaseRequest()
