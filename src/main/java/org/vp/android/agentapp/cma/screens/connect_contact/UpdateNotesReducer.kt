/*
 * Produces a new screen state in which the notes cell matching the given id gets its NOTES field
 * set to the given value, provided its EC is VPCMNotesEditCell and it has a non-null NOTES key.
 * Contacts and their cells are copied in order, so only the matched cells differ from the previous
 * state.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateNotesReducer(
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
                    // The check reads KEYS.NOTES, while the write goes to the cell's own NOTES
                    // field.
                    contactInfo.CELLS.forEach { cells ->
                        if (cells.EC == "VPCMNotesEditCell" && cells.KEYS?.NOTES != null &&
                            cells.cellId == id
                        ) {
                            newCells.add(cells.copy(NOTES = value))
                        } else newCells.add(cells)

                    }
                }
                newContactListInfo.add(contactInfo.copy(CELLS = newCells))
            }
        }

        // With no prior value the result is a default SaveContactResponse. Otherwise the existing
        // response is copied with the rebuilt contacts.
        val newContactInfoResponse = if (setState.contactInfoResponse.invoke() != null) {
            setState.contactInfoResponse.invoke()?.copy(contactInfo = newContactListInfo)
        } else SaveContactResponse()


        return setState.copy(contactInfoResponse = Success(newContactInfoResponse!!))
    }
}
