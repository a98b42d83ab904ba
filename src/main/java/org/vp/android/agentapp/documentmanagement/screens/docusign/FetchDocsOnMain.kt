/*
 * Runs fetchDocsAfterSignature on MyDispatchers.main, so the silent reload's collection and the
 * onRefreshDocuments callback execute on that dispatcher, whatever context the caller suspends
 * from.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

suspend fun fetchDocsOnMain(
    createSignatureDocResponse: Async<OkResponse>,
    model: DSAssignScreenViewModel,
    folderState: State<Folder?>,
    envelopeState: State<FetchEnvelopeResponse?>,
    onRefreshDocuments: () -> Unit
) {
    // withContext returns only after its block finishes, so the caller stays suspended for the
    // whole collection.
    withContext(MyDispatchers.main) {
        fetchDocsAfterSignature(createSignatureDocResponse, model, folderState, envelopeState, onRefreshDocuments)
    }
}
