/*
 * Declares both fields as var, so DMFD_CD_FOLDER and DMFD_CD_DM_DOC start null and can be
 * reassigned after construction.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class CopyDocumentRequest(
    var DMFD_CD_FOLDER : String? = null,
    var DMFD_CD_DM_DOC : String? = null
): BaseRequest()
