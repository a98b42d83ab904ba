/*
 * Clears the search: it first sets the stored search text to empty, then runs the text search
 * again with an empty query over the current source documents.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal class AddNewDocumentClearSearchAction(
    private val viewModel: AddNewDocumentScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val listSourceDocuments: State<Async<SourceDocumentsResponse>>
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSearchText("")
        // This launch has no dispatcher argument, so it runs in the scope's own context, unlike
        // the add action, which uses IO.
        coroutineScope.launch {
            viewModel.searchDocumentsByText(
                "",
                listSourceDocuments.value
            )
        }
    }
}
