/*
 * Marks a Document as selected in the view model, then fetches its file and opens the viewer with
 * it.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Success
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document

/**
 * Suspends until the fetch flow completes, so it must run inside a coroutine.
 */
internal suspend fun documentItemFetchDocument(
    viewModel: DSAssignScreenViewModel,
    item: Document,
    navigateToViewDocScreen: (docName: String, doc: File) -> Unit
) {
    /* Update selected document */
    viewModel.updateSelectedDocument(item)

    /* Fetch document */
    val request = FetchDocumentPackageRequest(
        DMFD_CD_DM_DOC = item.DMFD_CD_DM_DOC,
        flat = "true"
    )
    // collectLatest cancels the handling of an older emission when a newer one arrives.
    viewModel.fetchDocument(request).collectLatest {
        // Loading and failure states are skipped, so a failed fetch never navigates.
        if (it is Success<File>) {
            // A null document name is passed as an empty string.
            navigateToViewDocScreen(
                item.DMFD_NM_DM_DOC ?: "",
                it()
            )
        }
    }
}
