/*
 * Reducer for the save-CMA result: the outer Async tracks the call, and the inner one is the
 * response it produced; both the MutableStateFlow given at construction and the screen state
 * receive the same value.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class SaveCmaResultState(private val flow: MutableStateFlow<Async<CMAPropertiesResponse>>) : Function2<CMAMainScreenState, Async<Async<CMAPropertiesResponse>>, CMAMainScreenState> {
    override fun invoke(state: CMAMainScreenState, it: Async<Async<CMAPropertiesResponse>>) =
        if (it is Success) {
            flow.value = it()
            state.copy(saveCMAResponse = it())
        } else {
            // Any other outer state, Loading included, resets both to Uninitialized.
            flow.value = Uninitialized
            state.copy(saveCMAResponse = Uninitialized)
        }
}
