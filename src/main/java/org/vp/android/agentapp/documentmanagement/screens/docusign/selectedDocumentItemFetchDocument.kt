/*
 * Marks a DSDSummeryDoc as selected, then loads its signature document and opens the viewer with
 * the returned file.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Success
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.documents.ViewSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc

internal suspend fun selectedDocumentItemFetchDocument(
    viewModel: DSAssignScreenViewModel,
    item: DSDSummeryDoc,
    navigateToViewDocScreen: (docName: String, doc: File) -> Unit
) {
    /* Update selected document */
    viewModel.updateSelectedDSDSummeryDoc(item)

    // The request is keyed only by the summary document's DSD_CD_DOCUMENT code.
    val request = ViewSignatureDocRequest(
        DSD_CD_DOCUMENT = item.DSD_CD_DOCUMENT
    )

    /* Load document to view */
    viewModel.fetchDSDSummeryDocument(request).collectLatest {
        // Only a Success emission navigates, so loading and failure states leave the screen
        // unchanged.
        if (it is Success<File>) {
            // Each Success opens the viewer, and a null DSD_DS_NAME is shown as an empty string.
            navigateToViewDocScreen(
                item.DSD_DS_NAME ?: "",
                it()
            )
        }
    }
}
