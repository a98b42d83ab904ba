/*
 * A shared no-op click handler; invoking it does nothing and returns.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

internal object EmptyClick : () -> Unit {

    override fun invoke() {}

}
