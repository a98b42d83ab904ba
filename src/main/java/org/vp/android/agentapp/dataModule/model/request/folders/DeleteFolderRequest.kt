/*
 * Holds one optional, mutable DMFC_CD_FOLDER string that defaults to null, extending BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.folders

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DeleteFolderRequest(
    var DMFC_CD_FOLDER: String? = null
) : BaseRequest()
