/*
 * Wraps a back callback so it can be passed as a plain function.
 */
package org.vp.android.agentapp.cma.screens.main

internal class BackClickAction(
    private val onBackClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onBackClick.invoke()
    }

}
