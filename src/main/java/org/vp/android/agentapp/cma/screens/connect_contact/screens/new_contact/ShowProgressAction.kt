/*
 * Shows the fragment's progress dialog, as the counterpart of HideProgressAction.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

internal class ShowProgressAction(
    private val fragment: CMANewContactDetailFragment,
) {
    suspend fun run() {
        fragment.showProgressDialog()
    }
}
