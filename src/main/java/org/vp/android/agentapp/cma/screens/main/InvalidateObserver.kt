/*
 * A screen-state observer that ignores every CMA main state it receives.
 */
package org.vp.android.agentapp.cma.screens.main

private object InvalidateObserver : (CMAMainScreenState) -> Unit {

    override fun invoke(it: CMAMainScreenState) {
    }

}
