/*
 * Marks the existing subject listing as loading by replacing subjectListing with Loading.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Loading

object ExistingListingLoading : (CMASubjectScreenState) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(
            subjectListing = Loading()
        )
    }
}
