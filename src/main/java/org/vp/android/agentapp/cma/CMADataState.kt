/*
 * Immutable Mavericks state for the CMA flow. It holds cdCMA, the loaded properties response with
 * its LightCELL list, two contact requests that start Uninitialized, and a picked contact with two
 * flags.
 */
package org.vp.android.agentapp.cma

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

/**
 * Every field has a default, so the initial state can be built with no arguments. Changes produce
 * new copies rather than mutating this one.
 */
data class CMADataState(
    val cdCMA: String? = null,
    val cmaPropertiesResponse: CMAPropertiesResponse? = null,
    val listAllCELLS : List<LightCELL> = arrayListOf(),
    val contactListsResponse: Async<ContactListsResponse> = Uninitialized,
    val getContactListResponse: Async<GetContactsListResponse> = Uninitialized,
    val isLoadedContact: Boolean = false,
    val contact: CONTACTS? = null,
    val pickValue: Boolean = false
) : MavericksState
