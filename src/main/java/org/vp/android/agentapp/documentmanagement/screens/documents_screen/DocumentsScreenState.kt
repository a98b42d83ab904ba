/*
 * Holds the documents screen's state as an immutable Mavericks state, changed only by copying.
 * Each Async field tracks one load or document action and stays Uninitialized until that action
 * starts. The flags and selections record which dialog is open and which folder, document and
 * search text apply. Fields marked @PersistState are saved and restored when the process is
 * recreated. The other fields return to their defaults.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import java.io.File
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * The defaults describe a fresh screen: nothing loaded, no folder or document selected, no search
 * text, every dialog flag false and openSuccessDialog null.
 */
data class DocumentsScreenState(
  val listDocuments: Async<DocumentsResponse> = Uninitialized,
  val listSearchedDocuments: Async<DocumentsResponse> = Uninitialized,
  @PersistState
  val selectedFolder: Folder? = null,
  @PersistState
  val searchText: String? = null,
  @PersistState
  val openDocumentOptionsDialog: Boolean = false,
  @PersistState
  val openApplyCoversheetDialog: Boolean = false,

  @PersistState
  val selectedDocument: Document? = null,
  val loadCoversheetResponse: Async<OkResponse> = Uninitialized,
  val copyDocumentResponse: Async<OkResponse> = Uninitialized,
  val deleteDocumentResponse: Async<OkResponse> = Uninitialized,
  val applyCoversheetToAllDocsResponse: Async<OkResponse> = Uninitialized,
  @PersistState
  val openDeleteDocumentDialog: Boolean = false,
  @PersistState
  val openAddDocumentOptionsDialog: Boolean = false,
  @PersistState
  val openApplyCoversheetToAllDocsDialog: Boolean = false,
  val openSuccessDialog: Pair<String, String>? = null,
  val fetchDocumentResponse: Async<File> = Uninitialized,
  val saveDocumentResponse: Async<OkResponse> = Uninitialized,

) : MavericksState
