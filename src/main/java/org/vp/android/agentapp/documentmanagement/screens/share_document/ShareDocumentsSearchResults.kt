/*
 * Shows the search results by reading the searched-documents state and rendering it through
 * ShareDocumentScreenContent, where tapping a document toggles its selection in the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

class ShareDocumentsSearchResults(
    private val viewModel: ShareDocumentScreenViewModel,
    private val listSearchedDocuments: State<Async<DocumentsResponse>>,
) {
    @Composable
    operator fun invoke() {
        // Invoking the Async yields its value or null, and a null response or null document list
        // falls back to an empty list.
        val documents = listSearchedDocuments.value()

        ShareDocumentScreenContent(
            listDocuments = documents?.documents ?: mutableListOf(),
            onDocumentClick = ShareDocumentsToggleSelection(
                viewModel = viewModel
            ),
            viewModel = viewModel
        )
    }
}
