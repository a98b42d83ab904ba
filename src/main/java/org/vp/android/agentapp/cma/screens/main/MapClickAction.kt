package org.vp.android.agentapp.cma.screens.main

/**
 * Adapts the map callback to a plain () -> Unit click handler.
 */
internal class MapClickAction(
    private val onMapClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onMapClick.invoke()
    }

}
