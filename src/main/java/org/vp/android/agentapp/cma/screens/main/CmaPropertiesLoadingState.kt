/*
 * Reducer that marks the CMA properties request as in flight by setting cmaPropertiesResponse to
 * Loading.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Loading

internal data object CmaPropertiesLoadingState : (CMAMainScreenState) -> CMAMainScreenState {
    override fun invoke(currentState: CMAMainScreenState): CMAMainScreenState =
        currentState.copy(
            cmaPropertiesResponse = Loading()
        )
}
