/*
 * Frames a Compose map camera on the low and high corner coordinates in a CMA properties response,
 * animating there.
 */
package org.vp.android.agentapp.cma.screens.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

suspend fun animateCameraToBounds(
    cameraState: CameraPositionState,
    cmaPropertiesResponse: CMAPropertiesResponse
) {
    // A missing env or coordinate falls back to 0.0, so a null env builds both corners at latitude
    // 0, longitude 0.
    val latLngLow = LatLng(
        cmaPropertiesResponse.env?.LL_RES_LAT_LOW ?: 0.0,
        cmaPropertiesResponse.env?.LL_RES_LONG_LOW ?: 0.0
    )
    val latLngHigh = LatLng(
        cmaPropertiesResponse.env?.LL_RES_LAT_HIGH ?: 0.0,
        cmaPropertiesResponse.env?.LL_RES_LONG_HIGH ?: 0.0
    )
    val bounds = LatLngBounds(latLngLow, latLngHigh)
    // The 16 is the padding, in pixels, kept between the bounds and the map edge.
    val update = CameraUpdateFactory.newLatLngBounds(bounds, 16)
    cameraState.animate(update)
}
