/*
 * Renames the file through the view model, then passes each state that the returned flow emits to
 * RenameFailureHandler, which calls onFailure when a state is a failure.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.collectLatest

class RenameFileRunner(
    private val viewModel: AddDocumentFromInboxViewModel,
    private val file: FileDoc,
    private val newNameForFile: State<String>,
    private val onFailure: (String) -> Unit
) {
    suspend fun execute() {
        // The new name is read only once, when execute starts.
        val flow = viewModel.renameFile(file.file, newNameForFile.value)
        RenameFailureHandler(onFailure, flow).run {
            flow.collectLatest { handle(it) }
        }
    }
}
