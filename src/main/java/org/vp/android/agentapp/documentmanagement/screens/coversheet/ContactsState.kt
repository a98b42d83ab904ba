/*
 * Mavericks state pairing two asynchronous contacts-list responses with a search text string.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

/**
 * Every field has a default, so a fresh state holds two Uninitialized responses and an empty
 * search text.
 */
data class ContactsState(
    val contactsResponse: Async<GetContactsListResponse> = Uninitialized,
    val listSearchedContacts: Async<GetContactsListResponse> = Uninitialized,
    val searchText:String=""
): MavericksState {
}
