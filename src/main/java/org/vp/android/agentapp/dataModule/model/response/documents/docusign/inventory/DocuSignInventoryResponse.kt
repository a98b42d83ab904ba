package org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory

import kotlinx.serialization.Serializable

/**
 * Answer of docuSign/fetchDSInventory: the folder's envelopes and the DocuSign user id used for
 * the access link.
 */
@Serializable
data class DocuSignInventoryResponse(
    val DSE_SUMMARY: List<DSESUMMARY>? = arrayListOf(),
    val SESS_U_USERID: String? = null
)
