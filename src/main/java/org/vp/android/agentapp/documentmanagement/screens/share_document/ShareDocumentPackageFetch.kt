/*
 * Builds a package request from the currently selected documents and the typed package name, then
 * passes both to the view model. Both inputs are Compose State objects whose values are read once
 * per call, so edits made later do not change a call already under way.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.runtime.State
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document

internal suspend fun fetchDocumentPackage(
    viewModel: ShareDocumentScreenViewModel,
    listSelectedDocuments: State<List<Document>>,
    packageNameText: State<String>
) {
    val requestSelectedDocuments = listSelectedDocuments.value
    val listIds = requestSelectedDocuments.map { it.DMFD_CD_DM_DOC }

    val request = FetchDocumentPackageRequest(
        listIds.joinToString(",")
    )

    val packageName = packageNameText.value
    viewModel.fetchDocumentPackage(request, packageName)
}
