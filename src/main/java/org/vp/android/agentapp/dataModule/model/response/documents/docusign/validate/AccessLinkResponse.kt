/*
 * Serializable response holding a status, a link and a message, each defaulting to null when the
 * payload omits that key.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate

import kotlinx.serialization.Serializable

@Serializable
data class AccessLinkResponse(
    val status: String? = null,
    val link: String? = null,
    val message: String? = null
)
