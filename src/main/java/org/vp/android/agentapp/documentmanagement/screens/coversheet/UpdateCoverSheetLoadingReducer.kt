/*
 * Marks the cover sheet update as Loading. UpdateCoverSheetReducer later overwrites this with the
 * unwrapped result, a Fail or Uninitialized.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Loading

internal object UpdateCoverSheetLoadingReducer : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            updateCoverSheet = Loading()
        )

    }
}
