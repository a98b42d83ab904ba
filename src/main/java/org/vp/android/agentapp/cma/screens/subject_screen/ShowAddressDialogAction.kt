/*
 * Works as a (CELLS) -> Unit callback: each call hands the clicked cell to the view model's
 * showAddressDialog with the flag set to true.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

class ShowAddressDialogAction(private val subjectScreenViewModel: CMASubjectScreenViewModel) :
    (CELLS) -> Unit {
    override fun invoke(cell: CELLS) {
        subjectScreenViewModel.showAddressDialog(cell, true)
    }
}
