/*
 * Produces a navigation copy of a save-contact response. Each contact info is rebuilt from its
 * cells alone, and each cell is copied with a new random UUID as its cell id.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async

import java.util.UUID

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

// Rebuilds the contact info list, giving every cell a fresh random UUID.
fun copyContactResponse(response: Async<SaveContactResponse>): SaveContactResponse {
    val modifiedContactInfoList = mutableListOf<ContactInfo>()

    // If there is no value or contactInfo is null, the list stays empty, so the copy carries an
    // empty contactInfo list.
    response()?.contactInfo?.forEach { contactInfo ->
        val modifiedCellsList = mutableListOf<CELLS>()
        contactInfo.CELLS?.forEach { cells ->
            modifiedCellsList.add(cells.copy(cellId = UUID.randomUUID().toString()))
        }
        modifiedContactInfoList.add(ContactInfo(modifiedCellsList))
    }

    // The !! requires the Async to hold a value, as Success does.
    return response()!!.copy(contactInfo = modifiedContactInfoList)
}
