/*
 * Opens the app's global main menu from a coroutine on the main dispatcher within the fragment's
 * lifecycle scope; the host activity must be a VPUniversalActivity, or the cast throws.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class DSAssignOpenMainMenu(private val fragment: DSAssignFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(MyDispatchers.main) {
            (fragment.requireActivity() as VPUniversalActivity).openGlobalMainMenu()
        }
    }
}
