/*
 * Binds a fixed tab index to a selection callback, so the result works as a no-argument click
 * handler.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.Lambda

private class MapSatelliteTabClickLambda(private val onTabSelected : (Int) -> Unit, private val index : Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onTabSelected(index)
    }
}
