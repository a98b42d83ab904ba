/*
 * A shared zero-argument handler whose invoke does nothing, for places that require a click
 * callback.
 */
package org.vp.android.agentapp.agentsoffices.views

internal object NoOpClick : () -> Unit {

    override fun invoke() {
    }
}
