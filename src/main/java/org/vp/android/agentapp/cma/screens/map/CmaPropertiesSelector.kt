/*
 * Reads the CMA properties response out of a CMADataState; it is null when the state holds none.
 */
package org.vp.android.agentapp.cma.screens.map

import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

object CmaPropertiesSelector {
    fun get(state: CMADataState): CMAPropertiesResponse? {
        return state.cmaPropertiesResponse
    }
}
