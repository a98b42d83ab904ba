// Stand-in for maps-compose (com.google.maps.android.compose). The served 4.x drives the real
// Maps SDK, which needs Google Play services; this one draws on the google-maps stand-in.
// Written from this app's calls only.
package com.google.maps.android.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * The camera of a GoogleMap composable. Updates made before the map has a size are applied once
 * it is laid out.
 */
class CameraPositionState(
    position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
) {
    var position: CameraPosition by mutableStateOf(position)

    internal var size: IntSize by mutableStateOf(IntSize.Zero)
        private set

    private var pending: CameraUpdate? = null

    /** The projection for the current camera, or null before the map is laid out. */
    val projection: Projection?
        get() = if (size == IntSize.Zero) null else Projection(position, size.width, size.height)

    internal fun onSize(newSize: IntSize) {
        size = newSize
        pending?.let {
            pending = null
            move(it)
        }
    }

    fun move(update: CameraUpdate) {
        if (size == IntSize.Zero) {
            pending = update
        } else {
            position = update.applyTo(position, size.width, size.height)
        }
    }

    /** Moves at once; the move is not animated. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        move(update)
    }

    companion object {
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(
            save = { it.position },
            restore = { CameraPositionState(it) }
        )
    }
}
