/*
 * Selector that reads destFolder from SelectDocumentsScreenState; the result is nullable, so
 * callers must handle null.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import org.vp.android.agentapp.dataModule.model.response.folders.Folder

@JvmField
val SelectDocumentTopBarDestFolder: (SelectDocumentsScreenState) -> Folder? = SelectDocumentsScreenState::destFolder
