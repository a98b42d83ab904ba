/*
 * Lets the view model's folder loading be passed around as a plain no-argument function.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel

internal class LoadFolders(
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddNewFolderViewModel
): Function0<Unit> {
    override fun invoke() {
        // Each invoke launches a new coroutine and returns without waiting for loadFolders.
        coroutineScope.launch {
            viewModel.loadFolders()
        }
    }
}
