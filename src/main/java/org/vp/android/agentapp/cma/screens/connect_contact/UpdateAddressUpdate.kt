/*
 * Reducer that writes one address field of the cell chosen by id. The type string selects which
 * field receives the value. Like the other address updates, it rebuilds every ContactInfo with a
 * copied cell list and wraps the result in Success.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class UpdateAddressUpdate(
    private val id: String,
    private val type: String,
    private val value: String
) : Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        val contactInfoResponse = state.contactInfoResponse.invoke()
        val listContactInfo = arrayListOf<ContactInfo>()
        contactInfoResponse?.contactInfo?.forEach {
            val listCells = arrayListOf<CELLS>()
            it.CELLS?.forEach {
                // The match rule is the same as in the address label and removal updates, so one
                // id always addresses the same cell. Non-matching cells are copied as they are.
                if (!(it.EC.equals("VPCMAddressEditCell") &&
                            it.KEYS?.CM_ADDRESS_VIEW != null && it.cellId == id)
                ) listCells.add(it)
                else {
                    // A matching cell with an unknown type is dropped.
                    when (type) {
                        "ADDRESS" -> listCells.add(
                            it.copy(ADDRESS = value)
                        )

                        "CITY" -> listCells.add(
                            it.copy(CITY = value)
                        )

                        "STATE" -> listCells.add(
                            it.copy(STATE = value)
                        )

                        "ZIP" -> listCells.add(
                            it.copy(ZIP = value)
                        )
                    }
                }
            }
            listContactInfo.add(
                it.copy(CELLS = listCells)
            )
        }
        // For example, type "ZIP" with value "12345" copies the matching cell with only ZIP
        // replaced. If no response was loaded, an empty default response is wrapped in Success
        // instead.
        return state.copy(
            contactInfoResponse = Success(
                contactInfoResponse?.copy(contactInfo = listContactInfo)
                    ?: SaveContactResponse()
            )
        )
    }
}
