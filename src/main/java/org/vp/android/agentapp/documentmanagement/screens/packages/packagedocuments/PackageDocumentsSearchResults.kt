/*
 * Renders the searched documents and handles taps on them. The response is read from the State
 * during composition, and an Async that holds no response yields an empty list. Tapping a document
 * stores it as the selected document before the options dialog is opened.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.PackageDocumentsResponse

@Composable
internal fun PackageDocumentsSearchResults(
    listSearchedDocumentsDelegate: State<Async<PackageDocumentsResponse>>,
    viewModel: PackageDocumentsScreenViewModel,
) {
    val response = listSearchedDocumentsDelegate.value()
    val documents = response?.documents ?: ArrayList()
    DocumentsScreenContent(
        documents
    ) { document ->
        viewModel.updateSelectedDocument(document)
        viewModel.showHideDocumentOptionsDialog(true)
    }
}
