/*
 * Opens the global main menu only when the host activity is a VPUniversalActivity.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.common.activities.VPUniversalActivity

fun openMainMenu(fragment: CoverSheetFragment) {
    (fragment.requireActivity() as? VPUniversalActivity)?.openGlobalMainMenu()
}
