/*
 * Marks the tax-data eligibility check as in flight by setting canUseTextData to Loading and
 * leaving the rest of the state unchanged.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Loading

object CanUseTextDataLoading : (CMASubjectScreenState) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState =
        state.copy(
            canUseTextData = Loading()
        )
}
