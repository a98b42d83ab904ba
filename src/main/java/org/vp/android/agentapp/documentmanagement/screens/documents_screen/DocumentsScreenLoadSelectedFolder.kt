/*
 * Lets a non-suspending click handler start a coroutine that loads the documents of the selected
 * folder through the suspend loadDocuments call.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class DocumentsScreenLoadSelectedFolder(private val coroutineScope: CoroutineScope,
                                                 private val viewModel: DocumentsScreenViewModel,
                                                 private val selectedFolder: State<Folder?>) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // The folder is read inside the coroutine, so a selection made before the coroutine
            // starts is the one used.
            val folder = selectedFolder.value
            // A null folder falls back to an empty folder code, and the load is not skipped.
            val dmfcCdFolder = folder?.DMFC_CD_FOLDER ?: ""
            viewModel.loadDocuments(GetDocumentsRequest(dmfcCdFolder))
        }
    }
}
