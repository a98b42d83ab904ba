/*
 * Handles each edit of the search field by updating, in order, the local text field state, the
 * stored search text and the filtered results for the current documents.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

internal class DocumentsScreenSearchTextChanged(private val viewModel: DocumentsScreenViewModel,
                                                private val searchTextFieldVaue: MutableState<TextFieldValue>,
                                                private val listDocuments: State<Async<DocumentsResponse>>) : (String) -> Unit {
    override fun invoke(text: String) {
        // The new TextFieldValue keeps only the text, and its selection defaults to
        // TextRange.Zero.
        searchTextFieldVaue.value = TextFieldValue(text)
        viewModel.updateSearchText(text)
        viewModel.searchDocumentsByText(text, listDocuments.value)
    }
}
