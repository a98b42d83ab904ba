package org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators

import kotlinx.serialization.Serializable

/**
 * One recipient (signer role) of an envelope.
 */
@Serializable
data class DSRSUMMARY(
    val DSR_DS_ROLE: String? = null,
    val DSR_DS_NAME: String? = null,
    val DSR_DS_EMAIL: String? = null,
    val DSR_INT_ROUTINGORDER: String? = null
)
