package org.vp.android.agentapp.cma.screens.main

/**
 * Adapts the share callback to a plain () -> Unit click handler.
 */
internal class ShareClickAction(
    private val onShareClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onShareClick.invoke()
    }

}
