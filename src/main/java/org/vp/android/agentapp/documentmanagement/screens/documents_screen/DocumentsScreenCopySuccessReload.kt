/*
 * After a copy, shows a success dialog and then reloads the documents of the currently selected
 * folder; as a suspend operator it must be called from a coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class DocumentsScreenCopySuccessReload(private val viewModel: DocumentsScreenViewModel,
                                                private val selectedFolder: State<Folder?>) {
    suspend operator fun invoke() {
        viewModel.showHideSuccessDialog("Document successfully copied.", "Success")
        val folder = selectedFolder.value
        // With no folder selected, an empty folder code is sent instead.
        val dmfcCdFolder = folder?.DMFC_CD_FOLDER ?: ""
        viewModel.loadDocuments(GetDocumentsRequest(dmfcCdFolder))
    }
}
