/*
 * Holds the share-documents screen's Mavericks state. It carries Async results for document lists,
 * search results, source documents, one package file and a list of fetched files. It also keeps
 * the selected folder and documents, three dialog flags, the search text and the package name.
 * Each Async field starts Uninitialized, and Mavericks saves and restores the @PersistState
 * fields.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import java.io.File
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * As a data class, it is updated through copy(), which reuses the same listSelectedDocuments
 * MutableList unless a new list is passed.
 */
data class ShareDocumentsScreenState
(
    val listDocuments: Async<DocumentsResponse> = Uninitialized,
    val listSearchedDocuments: Async<DocumentsResponse> = Uninitialized,
    @PersistState val selectedFolder : Folder? = null,

    val listSourceDocuments: Async<DocumentsResponse?> = Uninitialized,
    val listSelectedDocuments: MutableList<Document> = mutableListOf(),
    val fetchDocumentPackageResponse: Async<File> = Uninitialized,
    val fetchListDocumentsResponse: Async<List<File>> = Uninitialized,

    @PersistState val openSharePackageDialog: Boolean = false,
    @PersistState val openFetchListDocumentsDialog: Boolean = false,
    @PersistState val openSelectOneDocumentAtLeastDialog: Boolean = false,
    @PersistState val searchViewText: String = "",
    @PersistState val packageNameText: String = "docs.pdf",
): MavericksState
