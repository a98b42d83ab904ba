/*
 * Reducer that marks the create-CMA request as in flight by setting createCMAResponse to Loading.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Loading

internal data object CreateCmaLoadingState : (CMAMainScreenState) -> CMAMainScreenState {
    override fun invoke(currentState: CMAMainScreenState): CMAMainScreenState =
        currentState.copy(
            createCMAResponse = Loading(),
        )
}
