/*
 * Handles each change to the search text: it stores the new text in the view model, then searches
 * the current source documents with it. The search is called directly, without the coroutine
 * launch used by the clear action.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal class AddNewDocumentSearchTextAction(
    private val viewModel: AddNewDocumentScreenViewModel,
    private val listSourceDocuments: State<Async<SourceDocumentsResponse>>
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.updateSearchText(text)
        viewModel.searchDocumentsByText(
            text,
            listSourceDocuments.value
        )
    }
}
