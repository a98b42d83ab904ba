/*
 * Wraps a contact callback so it can be passed as a plain function.
 */
package org.vp.android.agentapp.cma.screens.main

internal class ContactClickAction(
    private val onContactClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onContactClick.invoke()
    }

}
