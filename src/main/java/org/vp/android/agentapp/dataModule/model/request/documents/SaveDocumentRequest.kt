/*
 * Request pairing an optional document code with an optional Uri and Document, all null by
 * default, so callers set any combination.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import android.net.Uri
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document

data class SaveDocumentRequest(
    val DMFD_CD_DM_DOC: String? = null,
    val fileUri: Uri? = null,
    val document: Document? = null
) : BaseRequest()
