/*
 * Wraps one required, immutable DMFD_CD_FOLDER string in a BaseRequest subclass.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DocuSignGetInventoryRequest(
    val DMFD_CD_FOLDER: String
) : BaseRequest()
