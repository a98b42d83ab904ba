/*
 * Top-bar add handler: at click time it reads the destination folder and the selected documents
 * from Compose State, sends an AddDocumentToFolderRequest through the view model on the IO
 * dispatcher, and calls onAddClick on the main dispatcher after a Success result.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.runtime.State

import com.airbnb.mvrx.Success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class SelectDocumentTopBarAddDocument(
    private val scope: CoroutineScope,
    private val viewModel: SelectDocumentScreenViewModel,
    private val listSelectedDocuments: State<List<SourceDocument>>,
    private val destFolder: State<Folder?>,
    private val onAddClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        scope.launch(MyDispatchers.IO) {
            val request = AddDocumentToFolderRequest(
                destFolder.value?.DMFC_CD_FOLDER,
                listSelectedDocuments.value.joinToString(separator = ",") {
                    it.TMDI_CD_DOC ?: ""
                }
            )
            // onAddClick runs once for each Success emission, and other results are ignored.
            viewModel.addDocumentToFolder(request).collectLatest { result ->
                if (result is Success) {
                    withContext(MyDispatchers.Main) {
                        onAddClick()
                    }
                }
            }
        }
    }

}
