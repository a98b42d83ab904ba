/*
 * Performs one document deletion: builds a request from the selected folder and document, hands it
 * to the view model, then calls the completion callback on the main dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class DeleteDocumentSuspendLambda(
    private val viewModel: DocumentsScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val selectedDocument: State<Document?>,
    private val onOkClick: () -> Unit
) {

    suspend fun run() {
        // A null selection puts a null id into the request; onOkClick runs only after this call
        // returns, so it is skipped if the call throws.
        viewModel.deleteDocument(
            DeleteDocumentRequest(
                selectedFolder.value?.DMFC_CD_FOLDER,
                selectedDocument.value?.DMFD_CD_DM_DOC
            )
        )
        // The callback touches UI state, so it runs on the main dispatcher
        withContext(MyDispatchers.Main) { onOkClick() }
    }
}
