/*
 * Reducer that sets action2Response to Loading, the same field that SaveContactLoading and
 * SaveContactExecute write.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Loading

internal object SendEConcentLoading : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(currentState: CoverSheetScreenState): CoverSheetScreenState =
        currentState.copy(action2Response = Loading())
}
