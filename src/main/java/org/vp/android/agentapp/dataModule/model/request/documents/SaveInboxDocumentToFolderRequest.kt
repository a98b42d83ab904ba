/*
 * Request holding an optional document name, file Uri and target folder code, each of which
 * defaults to null.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import android.net.Uri
import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class SaveInboxDocumentToFolderRequest(
    val DMFD_NM_DM_DOC :String? = null,
    val fileUri: Uri? = null,
    val DMFD_CD_FOLDER: String? = null
) : BaseRequest()
