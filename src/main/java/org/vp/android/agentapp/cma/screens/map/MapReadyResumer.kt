package org.vp.android.agentapp.cma.screens.map

import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.OnMapReadyCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the waiting coroutine with the map once it is ready.
class MapReadyResumer(
    private val continuation: Continuation<GoogleMap>
) : OnMapReadyCallback {
    /**
     * Resuming twice throws, so this callback must fire at most once per continuation.
     */
    override fun onMapReady(map: GoogleMap) {
        continuation.resume(map)
    }
}
