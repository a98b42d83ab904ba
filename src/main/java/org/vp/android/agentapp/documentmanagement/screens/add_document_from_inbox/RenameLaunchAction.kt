/*
 * Wraps a rename as a callback with no arguments: each call to invoke launches a new coroutine on
 * MyDispatchers.IO in the given scope, and that coroutine runs RenameFileRunner.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class RenameLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddDocumentFromInboxViewModel,
    private val file: FileDoc,
    private val newNameForFile: State<String>,
    private val onFailure: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and cancelling coroutineScope also cancels the rename.
        coroutineScope.launch(MyDispatchers.IO) {
            RenameFileRunner(viewModel, file, newNameForFile, onFailure).execute()
        }
    }
}
