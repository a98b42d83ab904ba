/*
 * Reducer that marks the save-CMA request as in flight by setting saveCMAResponse to Loading.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Loading

internal object SaveCmaLoadingState : Function1<CMAMainScreenState, CMAMainScreenState> {
    override fun invoke(state: CMAMainScreenState) = state.copy(
        saveCMAResponse = Loading()
    )
}
