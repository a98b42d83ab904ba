/*
 * Handles search text edits by storing the new text, then filtering the current document list by
 * it.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal class SearchTextChangeAction(
  private val viewModel: SelectDocumentScreenViewModel,
  private val listDocuments: State<Async<SourceDocumentsResponse>>,
) : (String) -> Unit {
  override fun invoke(text: String) {
    viewModel.updateSearchText(text)
    // Called directly, not launched in a coroutine as ClearSearchAction does.
    viewModel.searchDocumentsByText(
      text,
      listDocuments.value
    )
  }
}
