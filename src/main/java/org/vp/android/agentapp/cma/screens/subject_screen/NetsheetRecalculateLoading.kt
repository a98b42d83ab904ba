/*
 * Marks the subject listing as loading while the net sheet is recalculated.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Loading

object NetsheetRecalculateLoading : (CMASubjectScreenState) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState = state.copy(
        subjectListing = Loading()
    )
}
