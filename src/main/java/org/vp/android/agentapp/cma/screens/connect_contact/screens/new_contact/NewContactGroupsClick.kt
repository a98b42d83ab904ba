/*
 * Wraps the groups callback as a () -> Unit object whose invoke forwards the call unchanged.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

internal class NewContactGroupsClick(
    private val onGroupsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onGroupsClick()
    }
}
