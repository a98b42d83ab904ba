/*
 * Renders the search results through DocumentsScreenContent and routes a tap on any listed
 * document to the selection handler; as a composable operator it must be invoked during
 * composition.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

internal class DocumentsScreenSearchedContent(private val listSearchedDocuments: State<Async<DocumentsResponse>>,
                                              private val viewModel: DocumentsScreenViewModel) {
    @Composable
    operator fun invoke() {
        val response = listSearchedDocuments.value.invoke()
        // When the result holds no response, an empty list is shown.
        val documents = response?.documents ?: ArrayList<Document>()
        DocumentsScreenContent(documents, DocumentsScreenSelectedDocument(viewModel))
    }
}
