/*
 * Shared no-op callback for screen actions that must do nothing.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

object AddNewContactEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
