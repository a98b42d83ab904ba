/*
 * Reads the selected tab index from a CMAMapScreenState, the same field TabsSelectedIndexSelector
 * returns.
 */
package org.vp.android.agentapp.cma.screens.map

object ContentSelectedTabIndexSelector {
    fun get(state: CMAMapScreenState): Int {
        return state.selectedTabIndex
    }
}
