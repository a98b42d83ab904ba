/*
 * Holds DMFD_CD_DM_DOC and flat, both nullable strings that default to null, extending
 * BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class FetchDocumentPackageRequest(
    val DMFD_CD_DM_DOC: String? = null,
    val flat: String? = null
): BaseRequest()
