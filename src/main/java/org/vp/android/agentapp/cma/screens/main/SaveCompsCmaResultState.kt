/*
 * Reducer for the save-comps result that writes the same value into the MutableStateFlow given at
 * construction and into saveCompsCMAResponse, so the flow and the screen state stay in step.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class SaveCompsCmaResultState(private val flow: MutableStateFlow<Async<CMAPropertiesResponse>>) : Function2<CMAMainScreenState, Async<Async<CMAPropertiesResponse>>, CMAMainScreenState> {
    override fun invoke(state: CMAMainScreenState, it: Async<Async<CMAPropertiesResponse>>) =
        when (it) {
            is Success -> {
                // Outer Success is unwrapped, so both receive the inner Async, whatever its kind.
                flow.value = it()
                state.copy(saveCompsCMAResponse = it())
            }
            is Loading -> {
                // Unlike the save-CMA reducer, an outer Loading is kept as Loading rather than
                // reset.
                flow.value = Loading()
                state.copy(saveCompsCMAResponse = Loading<CMAPropertiesResponse>())
            }
            else -> {
                // Anything else, such as Uninitialized or Fail, clears both to Uninitialized.
                flow.value = Uninitialized
                state.copy(saveCompsCMAResponse = Uninitialized)
            }
        }
}
