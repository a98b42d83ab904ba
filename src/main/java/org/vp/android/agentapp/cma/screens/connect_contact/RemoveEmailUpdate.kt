/*
 * Reducer that deletes one email cell, chosen by id, from the loaded contact response. It walks
 * every ContactInfo, keeps a filtered copy of its cells, and wraps the rebuilt response in
 * Success.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class RemoveEmailUpdate(private val id: String) :
    Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        val contactInfoResponse = state.contactInfoResponse.invoke()
        val listContactInfo = arrayListOf<ContactInfo>()
        contactInfoResponse?.contactInfo?.forEach {
            val listCells = arrayListOf<CELLS>()
            it.CELLS?.forEach {
                // A cell is removed only when all three hold: label-value edit-cell type, non-null
                // email view key and matching cellId. A phone or address cell with the same id
                // stays.
                if (!(it.EC.equals("VPCMLabelValueEditCell") &&
                            it.KEYS?.CM_EMAIL_VIEW != null && it.cellId == id)
                ) listCells.add(it)
            }
            listContactInfo.add(
                it.copy(CELLS = listCells)
            )
        }
        // If no response was loaded, the state becomes Success holding a default empty
        // SaveContactResponse.
        return state.copy(
            contactInfoResponse = Success(
                contactInfoResponse?.copy(contactInfo = listContactInfo)
                    ?: SaveContactResponse()
            )
        )
    }
}
