/*
 * Loads a folder's documents: when invoked, it launches a coroutine in the given scope that asks
 * the view model to load the documents for this folder's code.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

class ShareDocumentsLoadFolder(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ShareDocumentScreenViewModel,
    private val folder: Folder,
) : () -> Unit {
    override operator fun invoke() {
        coroutineScope.launch {
            // A null folder code becomes an empty string, so the request is still sent rather than
            // skipped.
            viewModel.loadDocuments(
                getDocumentsRequest = GetDocumentsRequest(
                    DMFD_CD_FOLDER = folder.DMFC_CD_FOLDER ?: ""
                )
            )
        }
    }
}
