/*
 * Clears the document search by setting the view model's search text to empty, then rerunning the
 * search with empty text in a launched coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal class ClearSearchAction(
  private val viewModel: SelectDocumentScreenViewModel,
  private val coroutineScope: CoroutineScope,
  private val listDocuments: State<Async<SourceDocumentsResponse>>,
) : () -> Unit {
  override fun invoke() {
    viewModel.updateSearchText("")
    coroutineScope.launch {
      // The list is read when the coroutine body runs, not at invoke.
      viewModel.searchDocumentsByText("", listDocuments.value)
    }
  }
}
