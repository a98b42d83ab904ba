package org.vp.android.agentapp.dataModule.model.response.cma.contact_lists

import kotlinx.serialization.Serializable

/**
 * Answer of contact/contactLists: the label choices for phones, emails and addresses, and the
 * user's contact groups. A missing key gives null.
 */
@Serializable
data class ContactListsResponse(
    val LIST_CM_PHONE: List<LISTCMTYPE>? = null,
    val LIST_CM_EMAIL: List<LISTCMTYPE>? = null,
    val LIST_CM_ADDRESS_TYPES: List<LISTCMTYPE>? = null,
    val LIST_CM_CATEGORY_USER: List<LISTCMTYPE>? = null
)
