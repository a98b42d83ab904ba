/*
 * Reducer for the finished create-CMA request. On an outer Success, it stores the inner Async
 * unchanged, and that inner value may itself be Loading, Fail or Success.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.create_cma.CreateCMAResponse

internal data object CreateCmaResultState : (CMAMainScreenState, Async<Async<CreateCMAResponse>>) -> CMAMainScreenState {
    override fun invoke(
        currentState: CMAMainScreenState,
        response: Async<Async<CreateCMAResponse>>,
    ): CMAMainScreenState =
        when (response) {
            is Success -> {
                currentState.copy(
                    createCMAResponse = response.invoke(),
                )
            }

            else -> {
                // An outer Loading or Fail resets createCMAResponse to Uninitialized rather than
                // keeping the error.
                currentState.copy(
                    createCMAResponse = Uninitialized,
                )
            }
        }
}
