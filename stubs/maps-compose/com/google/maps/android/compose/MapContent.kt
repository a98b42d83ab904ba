// Stand-in for maps-compose (com.google.maps.android.compose). The served 4.x drives the real
// Maps SDK, which needs Google Play services; this one draws on the google-maps stand-in.
// Written from this app's calls only.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker as GmsMarker

internal class PolygonNode(
    val points: List<LatLng>,
    val fillColor: Color,
    val strokeColor: Color,
    val strokeWidth: Float,
)

internal class MarkerNode(
    val state: MarkerState,
    val icon: BitmapDescriptor?,
    val title: String?,
    val visible: Boolean,
    val onClick: (GmsMarker) -> Boolean,
)

/** What the content of one GoogleMap composable has placed on it. */
internal class MapContent {
    val polygons = mutableStateListOf<PolygonNode>()
    val markers = mutableStateListOf<MarkerNode>()
}

internal val LocalMapContent = staticCompositionLocalOf<MapContent?> { null }

/** The position of a marker. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState = remember { MarkerState(position) }

/**
 * In this stub, clickable is ignored and Polygon takes no onClick, so a polygon can never be
 * tapped. In maps-compose, a clickable polygon reports taps through its onClick.
 */
@Composable
fun Polygon(
    points: List<LatLng>,
    clickable: Boolean = false,
    fillColor: Color = Color.Black,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 10f,
    visible: Boolean = true,
) {
    val content = LocalMapContent.current ?: return
    if (!visible) return
    val node = remember(points, fillColor, strokeColor, strokeWidth) { PolygonNode(points, fillColor, strokeColor, strokeWidth) }
    DisposableEffect(content, node) {
        content.polygons.add(node)
        onDispose { content.polygons.remove(node) }
    }
}

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    icon: BitmapDescriptor? = null,
    title: String? = null,
    visible: Boolean = true,
    onClick: (GmsMarker) -> Boolean = { false },
) {
    val content = LocalMapContent.current ?: return
    val node = remember(state, icon, title, visible, onClick) { MarkerNode(state, icon, title, visible, onClick) }
    DisposableEffect(content, node) {
        content.markers.add(node)
        onDispose { content.markers.remove(node) }
    }
}
