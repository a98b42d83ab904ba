/*
 * Turns MapView's callback-based map loading into a suspending call, then applies gesture settings
 * and a tap listener once the map exists.
 */
package org.vp.android.agentapp.cma.screens.map

import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView

import kotlin.coroutines.suspendCoroutine

// Waits for the map, then makes it static and forwards taps to onMapClick.
suspend fun configureMap(
    mapView: MapView,
    onMapClick: () -> Unit
) {
    // MapReadyResumer resumes this continuation; if getMapAsync never calls back, the coroutine
    // stays suspended here.
    val googleMap = suspendCoroutine<GoogleMap> { continuation ->
        mapView.getMapAsync(MapReadyResumer(continuation))
    }

    googleMap.uiSettings.isScrollGesturesEnabled = false
    googleMap.uiSettings.isZoomGesturesEnabled = false
    googleMap.uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = false

    googleMap.setOnMapClickListener {
        onMapClick()
    }
}
