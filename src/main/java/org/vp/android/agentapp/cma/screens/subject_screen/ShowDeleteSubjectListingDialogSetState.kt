/*
 * Sets showDeleteSubjectDialog to the given flag, and every other field is copied from the
 * previous state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

internal class ShowDeleteSubjectListingDialogSetState(
    private val show: Boolean
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(
            showDeleteSubjectDialog = show
        )
    }
}
