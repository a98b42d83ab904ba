/*
 * Function object selecting the asynchronous save-contact response held in the contact-detail
 * screen state, for use wherever that state is observed or read.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

object ContactInfoResponseGetter : (CMAContactDetailScreenState) -> Async<SaveContactResponse> {
    override fun invoke(state: CMAContactDetailScreenState) =state.contactInfoResponse
}
