/*
 * Reducer that renames the label of one address cell, chosen by id. It rebuilds every ContactInfo
 * with a copied cell list and wraps the result in Success. Cells that do not match are kept
 * unchanged, in the same order.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateAddressLabelUpdate(
    private val id: String,
    private val label: String
) : Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        val contactInfoResponse = state.contactInfoResponse.invoke()
        val listContactInfo = arrayListOf<ContactInfo>()
        contactInfoResponse?.contactInfo?.forEach {
            val listCells = arrayListOf<CELLS>()
            it.CELLS?.forEach {
                // A cell gets the new label only when its type is the address edit cell, its
                // address view key is non-null and its cellId equals id. For label "Home", only L
                // changes and the other fields are copied.
                if (!(it.EC.equals("VPCMAddressEditCell") &&
                            it.KEYS?.CM_ADDRESS_VIEW != null && it.cellId == id)
                ) listCells.add(it)
                else listCells.add(
                    it.copy(L = label)
                )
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
