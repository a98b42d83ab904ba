/*
 * Sets the cover-sheet section list to Loading while a load runs and leaves the other state fields
 * unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Loading

object LoadCoverSheetLoadingReducer :
    (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(prevState: CoverSheetScreenState): CoverSheetScreenState {
        return prevState.copy(listCollapsibleSections = Loading())
    }
}
