/*
 * Replaces only showSubjectMainDialog, so the one class serves for both showing and hiding through
 * its constructor flag.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

internal class ShowHideSubjectMainDialogSetState(
    private val show: Boolean
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(
            showSubjectMainDialog = show
        )
    }
}
