/*
 * Reducer that swaps in a contact list the caller has already filtered, instead of searching cells
 * itself as the other removal updates do.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class RemovePhoneUpdate(
    private val contactInfoResponse: SaveContactResponse,
    private val listContactInfo: List<ContactInfo>
) : Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        // The state's current response is ignored; the response passed in is copied with the new
        // list and wrapped in Success.
        return state.copy(
            contactInfoResponse = Success(
                contactInfoResponse.copy(contactInfo = listContactInfo)
            )
        )
    }
}
