/*
 * Reads the list of UI markers held in a CMAMapScreenState.
 */
package org.vp.android.agentapp.cma.screens.map

import org.vp.android.agentapp.utls.UIVPMarker

object MarkersSelector {
    fun get(state: CMAMapScreenState): List<UIVPMarker> {
        return state.markers
    }
}
