/*
 * Selector object that exposes the contact detail state's saved-contact response with its
 * SaveContactResponse type, so callers can read the result without a cast.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

object ContactInfoResponseGetter : (CMAContactDetailScreenState) -> Async<SaveContactResponse>? {
    override fun invoke(p1: CMAContactDetailScreenState): Async<SaveContactResponse>? {
        return p1.contactInfoResponse
    }
}
