/*
 * Wraps a back callback as a function object that forwards each call.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

internal class BackClickAction(private val onBackClick: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onBackClick()
    }

}
