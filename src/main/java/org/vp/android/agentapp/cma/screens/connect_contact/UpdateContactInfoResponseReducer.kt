/*
 * Replaces the screen state's contact response with the given SaveContactResponse wrapped in
 * Success, whatever the earlier response held.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateContactInfoResponseReducer(
    private val contactInfoResponse: SaveContactResponse
) :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(setState: CMAContactDetailScreenState): CMAContactDetailScreenState =
        setState.copy(contactInfoResponse = Success(contactInfoResponse))
}
