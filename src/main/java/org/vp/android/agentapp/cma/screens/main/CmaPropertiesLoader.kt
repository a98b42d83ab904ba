/*
 * Asks the CMA main view model to fetch properties for the given CMA string.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest

suspend fun CMAMainFragment.loadCmaProperties(cdCMAString: String) {
    cmaMainScreenViewModel.cmaProperties(CMAPropertiesRequest(cdCMAString))
}
