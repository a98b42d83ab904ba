/*
 * Wraps onContactClick for the top bar menu and forwards each invocation to it.
 */
package org.vp.android.agentapp.cma.screens.main

internal class CMAMainScreenTopBarMenuContactClick(
    private val onContactClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onContactClick()
    }
}
