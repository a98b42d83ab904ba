/*
 * Starts the fragment's cover-sheet block in a coroutine on the main dispatcher. The coroutine
 * runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle is destroyed.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class CoverSheetLaunchAction(private val fragment: CoverSheetFragment) : () -> Unit {

    override fun invoke() {
        fragment.lifecycleScope.launch(MyDispatchers.main) {
           fragment.coverSheetLaunchBlock()
        }
    }
}
