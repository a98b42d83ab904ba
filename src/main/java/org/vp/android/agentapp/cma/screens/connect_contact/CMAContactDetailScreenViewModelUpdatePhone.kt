/*
 * Reducer that returns a copy of the screen state with the value (V) of matching phone edit cells
 * replaced. It walks every ContactInfo and every cell of the loaded response, building new lists
 * instead of changing the old ones, and always wraps the result in Success.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Success

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class CMAContactDetailScreenViewModelUpdatePhone(
    private val id: String,
    private val value: String
) : Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {

    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        val contactInfoList = mutableListOf<ContactInfo>()
        val response = state.contactInfoResponse.invoke()

        response?.contactInfo?.forEach { contactInfo ->
            val cells = mutableListOf<CELLS>()

            contactInfo.CELLS?.forEach { cell ->
                val newCells =
                    if (cell.EC == "VPCMLabelValueEditCell" && cell.KEYS?.CM_PHONE_MAP != null && cell.cellId == id) {
                        // Every cell that passes all three tests is changed, so two cells sharing
                        // the same id both get the value. A null CELLS list comes out as an empty
                        // list in the copy.
                        cell.copy(V = value)
                    } else {
                        cell
                    }

                cells.add(newCells)
            }

            val newContactInfo = contactInfo.copy(CELLS = cells)
            contactInfoList.add(newContactInfo)
        }

        // When invoke() gives null, the loops are skipped and a default SaveContactResponse is
        // stored. A null contactInfo list becomes an empty list.
        val newResponse = response?.copy(contactInfo = contactInfoList)
            ?: SaveContactResponse()

        return state.copy(contactInfoResponse = Success(newResponse))
    }
}
