/*
 * Handles a tap on an address cell: passes the cell with the fixed type "address" to the view
 * model's updateSelectedCell, then navigates to the label chooser with that same type.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.navigation.fragment.findNavController
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

class ChooseAddressLabelAction(private val fragment: CMANewContactDetailFragment) : (CELLS) -> Unit {
    override fun invoke(cell: CELLS) {
        fragment.viewModel.updateSelectedCell(cell, "address")
        val action = ChooseLabelFragmentDirections
            .actionToChooseLabelFragment("address")
        fragment.findNavController().navigate(action)
    }
}
