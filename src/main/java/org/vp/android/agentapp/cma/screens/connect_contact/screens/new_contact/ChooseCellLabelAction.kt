/*
 * Handles a label choice for any cell kind: the caller-given type is passed with the cell to
 * updateSelectedCell before navigating to the label chooser with the same type.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.navigation.fragment.findNavController
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

class ChooseCellLabelAction(
    private val fragment: CMANewContactDetailFragment,
) : (CELLS, String) -> Unit {

    override fun invoke(cell: CELLS, type: String) {
        fragment.viewModel.updateSelectedCell(cell, type)
        val action = ChooseLabelFragmentDirections
            .actionToChooseLabelFragment(type)

        fragment.findNavController().navigate(action)
    }
}
