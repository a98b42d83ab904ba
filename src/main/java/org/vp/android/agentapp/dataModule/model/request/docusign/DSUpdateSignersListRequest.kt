/*
 * Holds a signers list string and a DSE_CD_ENVELOPE string as required, immutable fields of a
 * BaseRequest subclass.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSUpdateSignersListRequest(
    val signersList: String, val DSE_CD_ENVELOPE: String
) : BaseRequest()
