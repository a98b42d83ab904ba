package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Loading

internal object NewSubjectListingManualEntrySetLoading :
    (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        // Replaces only subjectListing with Loading; all other state fields carry over unchanged.
        return prevState.copy(subjectListing = Loading())
    }
}
