/*
 * Produces a new screen state in which every cell whose EC is VPCMSingleValueEditCell and whose
 * KEYS has a non-null CC_BUS_NAME gets V set to the given value. It walks each ContactInfo of the
 * current response, copies its cells in order and wraps the rebuilt response in Success.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateCompanyReducer(
    private val value: String
) :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(setState: CMAContactDetailScreenState): CMAContactDetailScreenState {

        val newContactListInfo = arrayListOf<ContactInfo>()

        if (setState.contactInfoResponse.invoke()?.contactInfo != null) {
            for (contactInfo in setState.contactInfoResponse.invoke()?.contactInfo!!) {

                val newCells = arrayListOf<CELLS>()
                // A contact with null CELLS comes out with an empty cell list.
                if (contactInfo.CELLS != null) {
                    contactInfo.CELLS.forEach { cells ->
                        if (cells.EC == "VPCMSingleValueEditCell" && cells.KEYS?.CC_BUS_NAME != null) {
                            newCells.add(cells.copy(V = value))
                        } else newCells.add(cells)
                    }
                }
               newContactListInfo.add(contactInfo.copy(CELLS = newCells))
            }
        }

        // If the response holds no value, the result is a default SaveContactResponse. If it holds
        // one with a null contactInfo, that becomes an empty list.
        val newContactInfoResponse = if (setState.contactInfoResponse.invoke() != null) {
            setState.contactInfoResponse.invoke()?.copy(contactInfo = newContactListInfo)
        } else SaveContactResponse()

        return setState.copy(contactInfoResponse = Success(newContactInfoResponse!!))
    }
}
