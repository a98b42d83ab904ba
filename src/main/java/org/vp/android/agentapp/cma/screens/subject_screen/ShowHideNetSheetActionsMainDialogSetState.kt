/*
 * Shows or hides the net sheet actions main dialog by copying the previous state with only
 * showNetSheetActionsMainDialog replaced.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

internal class ShowHideNetSheetActionsMainDialogSetState(
    private val show: Boolean
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(
            showNetSheetActionsMainDialog = show
        )
    }
}
