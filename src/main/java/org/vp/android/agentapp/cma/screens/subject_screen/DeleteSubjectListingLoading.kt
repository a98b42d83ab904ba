/*
 * Marks the subject-listing delete request as in flight by setting deleteSubjectListingResponse to
 * Loading.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Loading

object DeleteSubjectListingLoading : (CMASubjectScreenState) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState = state.copy(
        deleteSubjectListingResponse = Loading()
    )
}
