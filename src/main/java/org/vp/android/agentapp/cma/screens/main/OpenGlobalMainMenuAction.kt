/*
 * Opens the global main menu when the host activity is a VPUniversalActivity, and otherwise does
 * nothing.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.common.activities.VPUniversalActivity

internal class OpenGlobalMainMenuAction(
    private val fragment: CMAMainFragment
) {

    operator fun invoke() {
        (fragment.requireActivity() as? VPUniversalActivity)?.openGlobalMainMenu()
    }
}
