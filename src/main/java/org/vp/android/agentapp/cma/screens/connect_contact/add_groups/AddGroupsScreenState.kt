/*
 * Mavericks screen state holding loaded contact lists, a per-key selection map, the text typed for
 * a new group, and the result of adding a category.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse

/**
 * Both Async fields start Uninitialized, and the selection map defaults to a LinkedHashMap, which
 * keeps keys in the order they were added.
 */
data class AddGroupsScreenState(
    val contactListsResponse: Async<ContactListsResponse> = Uninitialized,
    val mapSelectedContacts: MutableMap<String, Boolean> = linkedMapOf(),
    val newGroupText: String = "",
    val addCategoryResponse: Async<OkResponse> = Uninitialized,
) : MavericksState
