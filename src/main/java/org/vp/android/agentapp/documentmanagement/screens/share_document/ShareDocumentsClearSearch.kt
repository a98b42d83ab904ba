/*
 * Clears the search by resetting the stored search text immediately, then re-running the text
 * search with an empty query inside a coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

class ShareDocumentsClearSearch(
    private val viewModel: ShareDocumentScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val listDocuments: State<Async<DocumentsResponse>>,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.updateSearchText("")

        coroutineScope.launch {
            // The full document list is read when the coroutine runs, not when the click happened.
            viewModel.searchDocumentsByText("", listDocuments.value)
        }
    }
}
