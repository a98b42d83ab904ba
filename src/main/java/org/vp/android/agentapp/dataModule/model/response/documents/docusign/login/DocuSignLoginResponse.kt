/*
 * Decodes a DocuSign login reply; both fields default to null, so a reply missing either key still
 * decodes.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.docusign.login

import kotlinx.serialization.Serializable

@Serializable
data class DocuSignLoginResponse(
    val message: String? = null,
    val accountID: String? = null
)
