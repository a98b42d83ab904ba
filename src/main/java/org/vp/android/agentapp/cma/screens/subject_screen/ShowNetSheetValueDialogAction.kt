/*
 * Works as a (NetSheetCELL) -> Unit callback: each call forwards the given net sheet cell to the
 * view model's showNetSheetValueDialog with the flag true.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL

class ShowNetSheetValueDialogAction(private val subjectScreenViewModel: CMASubjectScreenViewModel) :
    (NetSheetCELL) -> Unit {
    override fun invoke(cell: NetSheetCELL) {
        subjectScreenViewModel.showNetSheetValueDialog(cell, true)
    }
}
