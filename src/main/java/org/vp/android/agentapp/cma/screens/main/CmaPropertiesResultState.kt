/*
 * Reducer for the finished CMA properties request. The response is a nested Async: the outer layer
 * reports how the call ran, and the inner value is stored as it is. On an outer Success, the
 * flattened cell list is rebuilt from the inner value.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

data class CmaPropertiesResultState(private val viewModel: CMAMainScreenViewModel) :
    (CMAMainScreenState, Async<Async<CMAPropertiesResponse>>) -> CMAMainScreenState {
    override fun invoke(
        currentState: CMAMainScreenState,
        response: Async<Async<CMAPropertiesResponse>>,
    ): CMAMainScreenState =
        when (response) {
            is Success -> {
                // The cells go to updateCells before the state copy is made. A null inner value
                // falls back to an empty CMAPropertiesResponse, so the list is built from its
                // defaults.
                viewModel.updateCells(viewModel.getCELLSList(response.invoke().invoke() ?: CMAPropertiesResponse()))
                currentState.copy(
                    backupCMAPropertiesResponse = response.invoke(),
                    cmaPropertiesResponse = response.invoke(),
                    listAllCELLS = viewModel.getCELLSList(response.invoke().invoke() ?: CMAPropertiesResponse()).toMutableList(),
                )
            }

            else -> {
                // Any outer result other than Success, such as Loading or Fail, resets both
                // responses to Uninitialized and leaves listAllCELLS unchanged.
                currentState.copy(
                    backupCMAPropertiesResponse = Uninitialized,
                    cmaPropertiesResponse = Uninitialized,
                )
            }
        }
}
