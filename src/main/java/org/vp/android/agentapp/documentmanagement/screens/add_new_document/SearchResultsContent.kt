/*
 * Renders the search results by reading the current async search response, taking its documents
 * and passing them to the shared document list content. A tap on a document is sent to the view
 * model's selection add/remove method. The State's value is read inside the composable, so
 * recomposition follows updates to the search result.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal class SearchResultsContent(
    private val viewModel: AddNewDocumentScreenViewModel,
    private val listSearchSourceDocuments: State<Async<SourceDocumentsResponse>>,
) {
    @Composable
    operator fun invoke() {
        // Falls back to an empty list while the search result is not yet available
        val sourceDocuments: List<SourceDocument> =
                listSearchSourceDocuments.value.invoke() ?.documents ?: mutableListOf()

        // The view model is used inside the tap lambda and is also passed directly to the content.
        AddNewDocumentScreenContent(sourceDocuments, { sourceDocument ->
            viewModel.addRemoveDocumentInSelection(sourceDocument)
        }, viewModel)
    }
}
