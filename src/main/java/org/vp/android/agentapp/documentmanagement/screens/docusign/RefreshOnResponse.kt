/*
 * Triggers a document refresh when the silent documents-and-signers reload finishes, whether it
 * succeeded or failed.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse

internal suspend fun refreshOnResponse(
    it: Async<DocumentsWithSignersResponse>,
    onRefreshDocuments: () -> Unit
) {
    // Loading and Uninitialized states are ignored.
    if (it is Success || it is Fail) {
        onRefreshDocuments()
    }
}
