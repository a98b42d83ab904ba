/*
 * Serializable response with status, account ID, link URL and message. Property names serve as the
 * JSON keys, so link_url must match the payload exactly.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate

import kotlinx.serialization.Serializable

@Serializable
data class ValidateAccountResponse(
    val status: String? = null,
    val accountID: String? = null,
    val link_url: String? = null,
    val message: String? = null
)
