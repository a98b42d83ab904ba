// Stand-in for maps-compose (com.google.maps.android.compose). The served 4.x drives the real
// Maps SDK, which needs Google Play services; this one draws on the google-maps stand-in.
// Written from this app's calls only.
package com.google.maps.android.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Marker as GmsMarker

/**
 * Each map type gives only one flat fill colour, and no tiles, roads or labels are drawn. The real
 * maps-compose shows the Maps SDK's imagery for the chosen type.
 */
private fun backgroundOf(type: MapType): Color = when (type) {
    MapType.SATELLITE, MapType.HYBRID -> Color(0xFF2E4A34)
    MapType.TERRAIN -> Color(0xFFD8E0C8)
    MapType.NONE -> Color.White
    MapType.NORMAL -> Color(0xFFE8E4D8)
}

private val noOwner = object : GmsMarker.Owner {
    override fun onChanged() {}
    override fun onRemoved(shape: Any?) {}
}

/**
 * A plain map: a background by map type with the polygons and markers its content places,
 * projected from the camera state. A drag pans the camera; a tap on a marker calls its onClick.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = remember { CameraPositionState() },
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    content: @Composable () -> Unit = {},
) {
    val mapContent = remember { MapContent() }
    val resources = LocalContext.current.resources
    val icons = remember { HashMap<BitmapDescriptor, Bitmap?>() }
    fun iconOf(d: BitmapDescriptor?): Bitmap? = d?.let {
        icons.getOrPut(it) { it.bitmap ?: if (it.resourceId != 0) BitmapFactory.decodeResource(resources, it.resourceId) else null }
    }
    CompositionLocalProvider(LocalMapContent provides mapContent) {
        content()
    }
    Canvas(
        modifier
            .onSizeChanged { cameraPositionState.onSize(it) }
            .pointerInput(uiSettings.scrollGesturesEnabled) {
                // Only one-finger panning is wired up. This stub does nothing with
                // zoomGesturesEnabled, zoomControlsEnabled or isMyLocationEnabled, so there is no
                // pinch zoom, no zoom buttons and no my-location layer, although maps-compose
                // shows these.
                if (uiSettings.scrollGesturesEnabled) {
                    detectDragGestures { change, drag ->
                        change.consume()
                        val projection = cameraPositionState.projection ?: return@detectDragGestures
                        val center = Point(size.width / 2 - drag.x.toInt(), size.height / 2 - drag.y.toInt())
                        cameraPositionState.move(CameraUpdateFactory.newLatLng(projection.fromScreenLocation(center)))
                    }
                }
            }
            .pointerInput(Unit) {
                detectTapGestures { tap ->
                    val projection = cameraPositionState.projection ?: return@detectTapGestures
                    val hit = mapContent.markers.lastOrNull { node ->
                        val p = projection.toScreenLocation(node.state.position)
                        val icon = iconOf(node.icon)
                        val halfW = (icon?.width ?: 24) / 2f
                        val h = (icon?.height ?: 24).toFloat()
                        node.visible && tap.x in (p.x - halfW)..(p.x + halfW) && tap.y in (p.y - h)..p.y.toFloat()
                    }
                    // The tapped node gets a new GmsMarker built from its options, not a marker
                    // kept by the map. The Boolean that onClick returns is ignored. The Maps SDK
                    // treats false as "not handled" and then centres the camera and opens the info
                    // window, which never happens here.
                    hit?.let { node ->
                        node.onClick(GmsMarker(MarkerOptions().position(node.state.position).title(node.title).icon(node.icon), noOwner))
                    }
                }
            }
    ) {
        drawRect(backgroundOf(properties.mapType))
        val projection = Projection(cameraPositionState.position, size.width.toInt(), size.height.toInt())
        for (polygon in mapContent.polygons) {
            val path = Path()
            polygon.points.forEachIndexed { i, latLng ->
                val p = projection.toScreenLocation(latLng)
                if (i == 0) path.moveTo(p.x.toFloat(), p.y.toFloat()) else path.lineTo(p.x.toFloat(), p.y.toFloat())
            }
            path.close()
            drawPath(path, polygon.fillColor)
            if (polygon.strokeWidth > 0f) drawPath(path, polygon.strokeColor, style = Stroke(polygon.strokeWidth))
        }
        for (marker in mapContent.markers) {
            if (!marker.visible) continue
            val p = projection.toScreenLocation(marker.state.position)
            val icon = iconOf(marker.icon)
            if (icon != null) {
                drawImage(icon.asImageBitmap(), Offset(p.x - icon.width / 2f, (p.y - icon.height).toFloat()))
            } else {
                // A marker with no icon is drawn as a red circle just above its point, not as the
                // Maps SDK's default pin.
                drawCircle(Color.Red, radius = 10f, center = Offset(p.x.toFloat(), p.y - 12f))
            }
        }
    }
}
