/*
 * Holds three optional, mutable strings that default to null, so a caller can build it empty and
 * set the fields afterward.
 */
package org.vp.android.agentapp.dataModule.model.request.folders

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class CreateFolderRequest(
    var copyCD_FOLDER_ID: String? = null,
    var DMFC_DS_ARGS1: String? = null,
    var DMFC_NM_FOLDER: String? = null
) : BaseRequest()
