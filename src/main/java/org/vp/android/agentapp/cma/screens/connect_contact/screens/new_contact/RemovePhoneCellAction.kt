/*
 * Removes one phone entry by sending the cell's id and the current save-contact response to the
 * view model.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

class RemovePhoneCellAction(
    private val viewModel: CMAContactDetailScreenViewModel,
    private val cell: CELLS,
    private val contactInfoResponse: State<Async<SaveContactResponse>>,
) {
    operator fun invoke() {
        // A null cellId becomes an empty string. If the Async has no value yet, a default
        // SaveContactResponse() is passed.
        val phoneId = cell.cellId ?: ""
        viewModel.removePhone(phoneId, contactInfoResponse.value() ?: SaveContactResponse())
    }
}
