/*
 * Wraps a back-click callback as a function object that forwards each call.
 */
package org.vp.android.agentapp.cma.screens.save_cma

class BackClickAction(private val onBackClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
