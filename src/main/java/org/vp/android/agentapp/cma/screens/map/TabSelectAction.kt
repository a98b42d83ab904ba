/*
 * Binds a tab index to a selection callback so it can be passed as a no-argument click handler.
 */
package org.vp.android.agentapp.cma.screens.map

class TabSelectAction(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
    }
}
