/*
 * Builds a click action that asks the view model to load a cover sheet into the currently selected
 * folder and document, then hands the response message to a callback. The selections are read from
 * Compose State only when the action runs, so the latest selection is used.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.coversheet.LoadCoverSheetToDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain click lambda is expected.
 */
class ApplyCoverSheetLauncher(
    private val coroutineScope: CoroutineScope,
    private val viewModel: DocumentsScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val selectedDocument: State<Document?>,
    private val onOkClick: (message: String) -> Unit
): () -> Unit {
    override fun invoke() {
        launchLoad()
    }

    // Loads the cover sheet into the selected document on IO and reports the response message on the main thread.
    private fun launchLoad() {
        coroutineScope.launch(MyDispatchers.IO) {
            // If nothing is selected, the folder or document code falls back to an empty string
            // and the request is still sent.
            viewModel.loadCoversheetToDocument(
                LoadCoverSheetToDocumentRequest(
                    selectedFolder.value?.DMFC_CD_FOLDER ?: "",
                    selectedDocument.value?.DMFD_CD_DM_DOC ?: ""
                )
            ).collectLatest {
                // Any emission that is not Success is ignored, so onOkClick never runs for those
                // emissions.
                if (it is Success) {
                    withContext(MyDispatchers.main) {
                        // A null response or a null message reaches onOkClick as an empty string.
                        val response = it()
                        onOkClick(response?.message ?: "")
                    }
                }
            }
        }
    }
}
