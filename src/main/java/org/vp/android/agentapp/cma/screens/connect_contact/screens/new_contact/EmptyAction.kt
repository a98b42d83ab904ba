/*
 * No-op suspending action run when the properties result isn't Success.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

internal class EmptyAction {
    suspend fun run() {

    }
}
