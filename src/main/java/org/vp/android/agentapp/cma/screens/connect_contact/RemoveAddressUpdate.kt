/*
 * Reducer that deletes one address cell, chosen by id, from the loaded contact response. It walks
 * every ContactInfo, keeps a filtered copy of its cells, and wraps the rebuilt response in
 * Success.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class RemoveAddressUpdate(private val id: String) :
    Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        val contactInfoResponse = state.contactInfoResponse.invoke()
        val listContactInfo = arrayListOf<ContactInfo>()
        contactInfoResponse?.contactInfo?.forEach {
            val listCells = arrayListOf<CELLS>()
            it.CELLS?.forEach {
                // A cell is removed only when all three hold: address edit-cell type, non-null
                // address view key and matching cellId. An email cell sharing the id stays, and a
                // null CELLS list becomes empty.
                if (!(it.EC.equals("VPCMAddressEditCell") &&
                            it.KEYS?.CM_ADDRESS_VIEW != null && it.cellId == id)
                ) listCells.add(it)
            }
            listContactInfo.add(
                it.copy(CELLS = listCells)
            )
        }
        return state.copy(
            contactInfoResponse = Success(
                contactInfoResponse?.copy(contactInfo = listContactInfo)
                    ?: SaveContactResponse()
            )
        )
    }
}
