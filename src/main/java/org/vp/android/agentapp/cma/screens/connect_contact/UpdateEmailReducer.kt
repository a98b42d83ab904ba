/*
 * Produces a new screen state in which the email cell matching the given id gets V set to the
 * given value, provided its EC is VPCMLabelValueEditCell and it has a non-null CM_EMAIL_VIEW key.
 * It uses the same match as UpdateEmailLabelReducer, which writes L instead of V.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateEmailReducer(
    private val id: String,
    private val value: String
) :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(setState: CMAContactDetailScreenState): CMAContactDetailScreenState {

        val newContactListInfo = arrayListOf<ContactInfo>()

        if (setState.contactInfoResponse.invoke()?.contactInfo != null) {
            for (contactInfo in setState.contactInfoResponse.invoke()?.contactInfo!!) {

                val newCells = arrayListOf<CELLS>()
                if (contactInfo.CELLS != null) {
                    // Example: cells [a (id 1), b (id 2)] with id 2 give [a, b with new V], and
                    // the unchanged cell a is added as the same object.
                    contactInfo.CELLS.forEach { cells ->
                        if (cells.EC == "VPCMLabelValueEditCell" && cells.KEYS?.CM_EMAIL_VIEW != null &&
                            cells.cellId == id
                        ) {
                            newCells.add(cells.copy(V = value))
                        } else newCells.add(cells)

                    }
                }
                newContactListInfo.add(contactInfo.copy(CELLS = newCells))
            }
        }

        // With no prior response value, a default SaveContactResponse is stored. A null
        // contactInfo turns into an empty list.
        val newContactInfoResponse = if (setState.contactInfoResponse.invoke() != null) {
            setState.contactInfoResponse.invoke()?.copy(contactInfo = newContactListInfo)
        } else SaveContactResponse()

        return setState.copy(contactInfoResponse = Success(newContactInfoResponse!!))
    }
}
