/*
 * Selector that reads addDocumentToFolderResponse, the Async result of the add request, from the
 * screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import com.airbnb.mvrx.Async

@JvmField
val SelectDocumentTopBarAddDocumentResponse: (SelectDocumentsScreenState) -> Async<*> = SelectDocumentsScreenState::addDocumentToFolderResponse
