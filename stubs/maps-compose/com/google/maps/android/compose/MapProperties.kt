// Stand-in for maps-compose (com.google.maps.android.compose). The served 4.x drives the real
// Maps SDK, which needs Google Play services; this one draws on the google-maps stand-in.
// Written from this app's calls only.
package com.google.maps.android.compose

/** What the map shows. */
class MapProperties(
    val mapType: MapType = MapType.NORMAL,
    val isMyLocationEnabled: Boolean = false,
)

/** Which gestures and controls the map offers. */
class MapUiSettings(
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)
