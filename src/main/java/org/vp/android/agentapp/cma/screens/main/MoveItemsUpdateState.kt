/*
 * Reducer that replaces cmaPropertiesResponse with a Success wrapping updatedResponse, leaving
 * listAllCELLS and backupCMAPropertiesResponse as they are.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Success

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class MoveItemsUpdateState(private val updatedResponse: CMAPropertiesResponse) : (CMAMainScreenState) -> CMAMainScreenState {
    override fun invoke(currentState: CMAMainScreenState): CMAMainScreenState =
        currentState.copy(
            cmaPropertiesResponse = Success(updatedResponse),
        )
}
