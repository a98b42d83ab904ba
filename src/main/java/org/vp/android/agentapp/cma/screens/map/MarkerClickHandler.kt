/*
 * Adapts a marker-click callback into a one-argument function that ignores its argument and always
 * reports the marker it was built with.
 */
package org.vp.android.agentapp.cma.screens.map

import org.vp.android.agentapp.utls.UIVPMarker

class MarkerClickHandler(
    private val onMarkerClick: (UIVPMarker) -> Unit,
    private val marker: UIVPMarker
) : (UIVPMarker) -> Unit {
    override fun invoke(it: UIVPMarker) {
        onMarkerClick(marker)
    }
}
