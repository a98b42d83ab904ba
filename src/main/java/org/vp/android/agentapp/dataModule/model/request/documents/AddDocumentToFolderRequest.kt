/*
 * Holds DMFD_CD_FOLDER and TMDI_CD_DOC as nullable strings that default to null, extending
 * BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class AddDocumentToFolderRequest(
    val DMFD_CD_FOLDER: String? =null,
    val TMDI_CD_DOC: String? = null
): BaseRequest()
