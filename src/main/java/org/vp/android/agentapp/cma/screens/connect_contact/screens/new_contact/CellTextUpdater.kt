/*
 * Sends edited cell text to the matching view-model update. The field is chosen by which KEYS
 * entry the cell carries.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

class CellTextUpdater(private val viewModel: CMAContactDetailScreenViewModel) :
    (String, CELLS, String?) -> Unit {
    override fun invoke(text: String, cell: CELLS, type: String?) {
        val constCellId = cell.cellId

        // The checks run in this order, and only the first non-null key is used. If KEYS is null,
        // or has none of these keys, the text is dropped.
        if (cell.KEYS?.CC_FIRSTNAME != null) {
            viewModel.updateFirstName(text)
        } else if (cell.KEYS?.CC_LASTNAME != null) {
            viewModel.updateLastName(text)
        } else if (cell.KEYS?.CC_BUS_NAME != null) {
            viewModel.updateCompany(text)
        } else if (cell.KEYS?.CM_PHONE_MAP != null) {
            // Phone, email, address and notes also pass the cell id, with a null id sent as an
            // empty string. Only the address update receives the type.
            viewModel.updatePhone(text, constCellId ?: "")
        } else if (cell.KEYS?.CM_EMAIL_VIEW != null) {
            viewModel.updateEmail(text, constCellId ?: "")
        } else if (cell.KEYS?.CM_ADDRESS_VIEW != null) {
            viewModel.updateAddress(text, constCellId ?: "", type ?: "")
        } else if (cell.KEYS?.NOTES != null) {
            viewModel.updateNotes(text, constCellId ?: "")
        }
    }
}
