/*
 * Starts loading a folder's documents: each call launches a coroutine that builds a folder request
 * and hands it to the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsFromFolderRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class LoadFolderDocumentsAction(
  private val coroutineScope: CoroutineScope,
  private val viewModel: SelectDocumentScreenViewModel,
  private val folder: Folder,
) : () -> Unit {
  override fun invoke() {
    coroutineScope.launch {
      // A null folder code is sent as an empty string rather than skipped.
      val request = GetDocumentsFromFolderRequest(folder.DMFC_CD_FOLDER ?: "")
      viewModel.loadDocuments(request)
    }
  }
}
