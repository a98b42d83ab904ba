/*
 * Zero-argument click handler that reports its fixed tab index to onTabSelected each time it is
 * invoked.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

private class MapSatelliteTabItemClick(private val onTabSelected: (Int) -> Unit, private val index: Int) : Function0<Unit> {
    override fun invoke() = onTabSelected(index)
}
