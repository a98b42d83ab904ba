/*
 * Hides the fragment's progress dialog; ContactSaveFlow calls it on the main dispatcher.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

internal class HideProgressAction(
    private val fragment: CMANewContactDetailFragment,
) {
    suspend fun run() {
        fragment.hideProgressDialog()
    }
}
