package org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory

import kotlinx.serialization.Serializable

/**
 * Answer of docuSign/fetchDSInventory: the folder's envelopes, the default email text and the
 * DocuSign user id used for the access link.
 */
@Serializable
data class DocuSignInventoryResponse(
    val DSE_SUMMARY: List<DSESUMMARY>? = arrayListOf(),
    val DSUC_DS_EMAILBLURB: String? = null,
    val SESS_U_USERID: String? = null
)
