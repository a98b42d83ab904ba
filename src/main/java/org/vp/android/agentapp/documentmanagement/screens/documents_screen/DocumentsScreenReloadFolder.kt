/*
 * Reloads the documents of the selected folder from within an existing coroutine, sending the same
 * request as the copy-success path but showing no dialog.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class DocumentsScreenReloadFolder(private val viewModel: DocumentsScreenViewModel,
                                  private val selectedFolder: State<Folder?>
) {
    suspend operator fun invoke() {
        val folder = selectedFolder.value
        // No selection yields an empty folder code.
        val dmfcCdFolder = folder?.DMFC_CD_FOLDER ?: ""
        viewModel.loadDocuments(GetDocumentsRequest(dmfcCdFolder))
    }
}
