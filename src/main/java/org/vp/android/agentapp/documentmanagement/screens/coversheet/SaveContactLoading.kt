/*
 * Reducer that sets action2Response to Loading, the field SaveContactExecute later overwrites with
 * the save outcome.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Loading

internal object SaveContactLoading : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(currentState: CoverSheetScreenState): CoverSheetScreenState =
        currentState.copy(action2Response = Loading())
}
