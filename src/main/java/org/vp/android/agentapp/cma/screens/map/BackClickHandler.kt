/*
 * Wraps a back-click callback as a no-argument function object that just calls it.
 */
package org.vp.android.agentapp.cma.screens.map

class BackClickHandler(private val onBackClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
