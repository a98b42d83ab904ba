/*
 * Marks saveSubjectListingResponse as Loading; the shared flow written by
 * SaveSubjectListingExecute is left unchanged here.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Loading

internal object SaveSubjectListingSetLoading :
    (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(saveSubjectListingResponse = Loading())
    }
}
