/*
 * Starts a document copy into the selected folder on the IO dispatcher, then calls the copy
 * callback on the main thread when the view model's flow reports Success. Both selections are read
 * from Compose State when the coroutine runs, so a missing folder or document is sent as a null
 * code.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.documents.CopyDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class LaunchCopyDocument(
    private val coroutineScope: CoroutineScope,
    private val viewModel: DocumentsScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val selectedDocument: State<Document?>,
    private val onCreateCopyClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {
            viewModel.copyDocument(
                CopyDocumentRequest(
                    DMFD_CD_FOLDER = selectedFolder.value?.DMFC_CD_FOLDER,
                    DMFD_CD_DM_DOC = selectedDocument.value?.DMFD_CD_DM_DOC
                )
            ).collectLatest { result ->
                if (result is Success) {
                    // Loading and failure results are ignored, and the callback runs only on
                    // Success emissions.
                    withContext(MyDispatchers.main) { onCreateCopyClick() }
                }
            }
        }
    }
}
