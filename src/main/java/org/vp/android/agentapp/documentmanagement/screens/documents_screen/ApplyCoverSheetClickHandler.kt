/*
 * Turns the cover-sheet request into a no-argument click callback. Each call launches a new
 * coroutine on the IO dispatcher in the given scope and runs ApplyCoverSheetRequest there.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class ApplyCoverSheetClickHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: DocumentsScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val onFailure: (message: String) -> Unit,
): () -> Unit {
    override fun invoke() {
        // The folder State itself is passed, not its value, so the request uses whichever folder
        // is selected when it runs.
        coroutineScope.launch(MyDispatchers.IO) {
            ApplyCoverSheetRequest(
                viewModel = viewModel,
                selectedFolder = selectedFolder,
                onFailure = onFailure
            ).invoke()
        }
    }
}
