/*
 * Produces a new screen state in which every VPCMSingleValueEditCell with a non-null CC_FIRSTNAME
 * key gets V set to the given value, across all contacts in the current response. No cell id is
 * checked, so each matching cell in every contact is overwritten.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateFirstNameReducer(
    private val value: String
) :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(setState: CMAContactDetailScreenState): CMAContactDetailScreenState {

        val newContactListInfo = arrayListOf<ContactInfo>()

        if (setState.contactInfoResponse.invoke()?.contactInfo != null) {
            for (contactInfo in setState.contactInfoResponse.invoke()?.contactInfo!!) {

                val newCells = arrayListOf<CELLS>()
                // Null CELLS becomes an empty list in the copied contact.
                if (contactInfo.CELLS != null) {
                    contactInfo.CELLS.forEach { cells ->
                        if (cells.EC == "VPCMSingleValueEditCell" && cells.KEYS?.CC_FIRSTNAME != null) {
                            newCells.add(cells.copy(V = value))
                        } else newCells.add(cells)
                    }
                }
                newContactListInfo.add(contactInfo.copy(CELLS = newCells))
            }
        }

        val newContactInfoResponse = if (setState.contactInfoResponse.invoke() != null) {
            setState.contactInfoResponse.invoke()?.copy(contactInfo = newContactListInfo)
        } else SaveContactResponse()

        // The result is always Success, even when the state had no response value before.
        return setState.copy(contactInfoResponse = Success(newContactInfoResponse!!))
    }
}
