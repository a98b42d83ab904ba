/*
 * Works as a no-argument callback that calls showHideNetSheetActionsMainDialog on the view model
 * with true.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

class ShowNetSheetActionsMainDialogAction(private val subjectScreenViewModel: CMASubjectScreenViewModel) :
    () -> Unit {
    override fun invoke() {
        subjectScreenViewModel.showHideNetSheetActionsMainDialog(true)
    }
}
