/*
 * Passes a finished file fetch on for editing. On Success, the selected document and the file it
 * holds go to onEditDocumentClick, and any other Async state does nothing. A null selection then
 * throws.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import java.io.File

import org.vp.android.agentapp.dataModule.model.response.documents.Document

internal suspend fun editDocumentResult(
    editDocumentResponse: Async<File>,
    onEditDocumentClick: (Document, File) -> Unit,
    selectedDocument: State<Document?>
) {
    val downloadFile = editDocumentResponse
    if (downloadFile is Success) {
        val selectDocument = selectedDocument.value
        onEditDocumentClick(
            selectDocument!!,
            downloadFile.invoke()
        )
    }
}
