/*
 * Sets action2Response to Loading while a cover-sheet item request runs, until the result reducer
 * replaces it.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Loading

object LoadCoversheetItemLoadingReducer :
    (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(prevState: CoverSheetScreenState): CoverSheetScreenState {
        return prevState.copy(action2Response = Loading())
    }
}
