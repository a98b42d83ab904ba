/*
 * Handles each edit of the search field: writes the new text into the field state, records it in
 * the view model, then filters the full document list by it.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

class ShareDocumentsSearchChange(
    private val viewModel: ShareDocumentScreenViewModel,
    private val searchTextFieldValue: MutableState<TextFieldValue>,
    private val listDocuments: State<Async<DocumentsResponse>>,
) : (String) -> Unit {
    override operator fun invoke(text: String) {
        searchTextFieldValue.value = TextFieldValue(text)

        viewModel.updateSearchText(text)
        // Unlike the clear action, this search runs directly on the caller without launching a
        // coroutine.
        viewModel.searchDocumentsByText(text, listDocuments.value)
    }
}
