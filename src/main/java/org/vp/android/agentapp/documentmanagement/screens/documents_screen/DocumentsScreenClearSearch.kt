/*
 * Clears the document search by storing empty search text and then rerunning the text search with
 * an empty query, inside a coroutine, against the current documents result.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

internal class DocumentsScreenClearSearch(private val viewModel: DocumentsScreenViewModel,
                                          private val coroutineScope: CoroutineScope,
                                          private val listDocuments: State<Async<DocumentsResponse>>) : () -> Unit {
    override fun invoke() {
        viewModel.updateSearchText("")
        // listDocuments.value is read when the coroutine runs, not when invoke is called.
        coroutineScope.launch {
            viewModel.searchDocumentsByText("", listDocuments.value)
        }
    }
}
