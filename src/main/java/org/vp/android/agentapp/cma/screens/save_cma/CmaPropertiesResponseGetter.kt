/*
 * Extracts the nullable CMA properties response from a CMADataState, as a function value that can
 * be passed wherever a state-to-response function is expected.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class CmaPropertiesResponseGetter : (CMADataState) -> CMAPropertiesResponse? {

    override fun invoke(state: CMADataState): CMAPropertiesResponse? = state.cmaPropertiesResponse
}
