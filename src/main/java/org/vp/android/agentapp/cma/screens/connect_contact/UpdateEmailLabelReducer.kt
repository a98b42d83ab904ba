/*
 * Produces a new screen state in which the cell matching the given id gets L set to the given
 * label, provided its EC is VPCMLabelValueEditCell and it has a non-null CM_EMAIL_VIEW key. Each
 * contact and cell list is rebuilt in order, and cells that don't match are carried over as they
 * are.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateEmailLabelReducer(
    private val id: String,
    private val label: String
) :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(setState: CMAContactDetailScreenState): CMAContactDetailScreenState {

        val newContactListInfo = arrayListOf<ContactInfo>()

        if (setState.contactInfoResponse.invoke()?.contactInfo != null) {
            for (contactInfo in setState.contactInfoResponse.invoke()?.contactInfo!!) {

                val newCells = arrayListOf<CELLS>()
                if (contactInfo.CELLS != null) {
                    // All three checks must hold, so a cell with the right id but another EC or no
                    // CM_EMAIL_VIEW key is left alone. If several cells share the id, each one is
                    // updated.
                    contactInfo.CELLS.forEach { cells ->
                        if (cells.EC == "VPCMLabelValueEditCell" && cells.KEYS?.CM_EMAIL_VIEW != null &&
                            cells.cellId == id
                        ) {
                            newCells.add(cells.copy(L = label))
                        } else newCells.add(cells)

                    }
                }
                newContactListInfo.add(contactInfo.copy(CELLS = newCells))
            }
        }

        // With no prior response value, a default SaveContactResponse is stored in Success.
        val newContactInfoResponse = if (setState.contactInfoResponse.invoke() != null) {
            setState.contactInfoResponse.invoke()?.copy(contactInfo = newContactListInfo)
        } else SaveContactResponse()

        return setState.copy(contactInfoResponse = Success(newContactInfoResponse!!))
    }
}
