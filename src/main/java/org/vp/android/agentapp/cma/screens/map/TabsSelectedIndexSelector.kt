/*
 * Returns the state's selected tab index, the same field ContentSelectedTabIndexSelector reads.
 */
package org.vp.android.agentapp.cma.screens.map

object TabsSelectedIndexSelector {
    fun get(state: CMAMapScreenState): Int {
        return state.selectedTabIndex
    }
}
