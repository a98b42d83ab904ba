/*
 * Reads the listings from a CMAMapScreenState, typed as that field.
 */
package org.vp.android.agentapp.cma.screens.map

object ListingsSelector {
    fun get(state: CMAMapScreenState) = state.listings
}
