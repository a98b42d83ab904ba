/*
 * Mavericks state for choosing an existing contact. It repeats the CMA fields of CMADataState and
 * adds a separate Async result for searched contacts plus the current search text.
 */
package org.vp.android.agentapp.cma

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

/**
 * Defaults give an empty starting state: searchText is empty and all three Async results are
 * Uninitialized.
 */
data class SelectExisitingContactState(
    val cdCMA: String? = null,
    val cmaPropertiesResponse: CMAPropertiesResponse? = null,
    val listAllCELLS : List<LightCELL> = arrayListOf(),
    val contactListsResponse: Async<ContactListsResponse> = Uninitialized,
    val listSearchedContacts: Async<GetContactsListResponse> = Uninitialized,
    val getContactListResponse: Async<GetContactsListResponse> = Uninitialized,
    val searchText: String = ""
) : MavericksState
