/*
 * Returns the CMA properties response held in the main screen state.
 */
package org.vp.android.agentapp.cma.screens.main

object CmaPropertiesResponseProperty {
    fun get(state: CMAMainScreenState) = state.cmaPropertiesResponse
}
