/*
 * Shared no-op action, used where a function is required but nothing should happen.
 */
package org.vp.android.agentapp.cma.screens.main

internal object EmptyClickAction : () -> Unit {

    override fun invoke() {}

}
