/*
 * Wraps onTitleClick as a no-argument function that calls it whenever it is invoked.
 */
package org.vp.android.agentapp.cma.screens.main

internal class CMAMainScreenTopBarTitleClick(
    private val onTitleClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onTitleClick()
    }
}
