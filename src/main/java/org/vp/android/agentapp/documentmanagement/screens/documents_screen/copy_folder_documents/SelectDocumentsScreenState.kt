/*
 * Holds the Mavericks state for a screen that picks source documents to add to a folder, with the
 * async results of loading, searching and adding documents, the folder choices, the search text
 * and the current selection.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * Each Async field stays Uninitialized until a request sets it. Only the PersistState fields are
 * saved and restored, so the lists and the selection come back empty. copy() keeps the same
 * listSelectedDocuments instance.
 */
data class SelectDocumentsScreenState(
    val listDocuments: Async<SourceDocumentsResponse> = Uninitialized,
    val listSearchedDocuments: Async<SourceDocumentsResponse> = Uninitialized,
    val addDocumentToFolderResponse: Async<OkResponse> = Uninitialized,
    @PersistState val selectedFolder: Folder? = null,
    @PersistState val destFolder: Folder? = null,
    val listSourceDocuments: Async<SourceDocumentsResponse> = Uninitialized,
    val listSelectedDocuments: MutableList<SourceDocument> = mutableListOf(),
    @PersistState val searchViewText: String = "",
) : MavericksState {
}
