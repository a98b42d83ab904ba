/*
 * Reducer that marks the save-comps request as in flight by setting saveCompsCMAResponse to
 * Loading.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Loading

internal object SaveCompsCmaLoadingState : Function1<CMAMainScreenState, CMAMainScreenState> {
    override fun invoke(state: CMAMainScreenState) = state.copy(
        saveCompsCMAResponse = Loading()
    )
}
