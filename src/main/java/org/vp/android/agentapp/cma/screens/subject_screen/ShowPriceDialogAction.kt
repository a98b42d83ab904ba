/*
 * Works as a (CELLS) -> Unit callback: each call passes the cell to the view model's
 * showPriceDialog with the flag true.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

class ShowPriceDialogAction(private val subjectScreenViewModel: CMASubjectScreenViewModel) :
    (CELLS) -> Unit {
    override fun invoke(cell: CELLS) {
        subjectScreenViewModel.showPriceDialog(cell, true)
    }
}
