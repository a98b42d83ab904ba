/*
 * Reads the polygon coordinates from a CMAMapScreenState, typed as that field.
 */
package org.vp.android.agentapp.cma.screens.map

object PolygonSelector {
    fun get(state: CMAMapScreenState) = state.polygonCoordinates
}
