/*
 * Wraps onBackClick as a no-argument function that calls it when invoked.
 */
package org.vp.android.agentapp.cma.screens.main

internal class CMAMainScreenTopBarBackClick(
    private val onBackClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onBackClick()
    }
}
