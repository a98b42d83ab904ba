/*
 * Wraps onContactClick as a no-argument function that forwards each invocation to it.
 */
package org.vp.android.agentapp.cma.screens.main

internal class CMAMainScreenTopBarContactClick(
    private val onContactClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onContactClick()
    }
}
