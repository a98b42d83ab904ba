package org.vp.android.agentapp.cma.screens.map

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.maps.model.LatLng
import org.vp.android.agentapp.utls.UIVPMarker

/**
 * State of the CMA map: the comps' MLS codes and their price markers, the search polygon, the
 * selected map-type tab (0 normal, 1 satellite) and a key that forces a recomposition when changed.
 */
data class CMAMapScreenState(
    val listings: List<String> = emptyList(),
    val markers: List<UIVPMarker> = emptyList(),
    val polygonCoordinates: List<LatLng> = emptyList(),
    val selectedTabIndex: Int = 0,
    val recomposeKey: String = "",
) : MavericksState
