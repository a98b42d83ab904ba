/*
 * Wraps the top bar's done callback as a function object that forwards each call.
 */
package org.vp.android.agentapp.cma.screens.save_cma

class TopBarDoneClickAction(private val onDoneClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onDoneClick()
    }
}
