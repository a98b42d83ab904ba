/*
 * Unlike the neighbouring requests, requires a non-null cdFolder string and gives it no default.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class GetDocumentsFromFolderRequest(
    val cdFolder: String
): BaseRequest()
