/*
 * Wraps a cancel callback in a function object so that invoking it runs the callback.
 */
package org.vp.android.agentapp.agentsoffices.views

private class SwitchUserCancelClick(private val onCancelClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCancelClick()
    }
}
