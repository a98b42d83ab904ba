/*
 * Renders the searched documents through SelectDocumentScreenContent, with a callback that toggles
 * a document's selection in the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal class SearchedDocumentsContent(
  private val viewModel: SelectDocumentScreenViewModel,
  private val listSearchedDocuments: State<Async<SourceDocumentsResponse>>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // invoke() gives the Async's value, or null while none is held.
    val listSearchedDocs = listSearchedDocuments.value.invoke()
    // With no value, an empty list is shown instead.
    val data = listSearchedDocs?.documents ?: mutableListOf()
    SelectDocumentScreenContent(data, { document ->
      viewModel.addRemoveDocumentInSelection(
        document
      )
    }, viewModel)
  }
}
