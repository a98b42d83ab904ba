/*
 * Builds a delete-tab request from the current folder, envelope, document and tab, sends it
 * through the view model, and passes each emitted result to handleDeleteResponse with the caller's
 * callback. deleteTabLauncher wraps this in a lambda that, each time it is invoked, launches the
 * work on the given scope with the IO dispatcher, so UI code can keep it as an event handler.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteTabRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun deleteTabAndCollect(
    model: DSAssignScreenViewModel,
    item: DSTSummery,
    summery: DSDSummeryDoc,
    folderState: State<Folder?>,
    envelopeState: State<FetchEnvelopeResponse?>,
    onDeleteTabComplete: (tabId: String) -> Unit
) {
    // Any missing code becomes "", so the request is still built and sent with an empty identifier
    // rather than skipped.
    val request = DSDeleteTabRequest(
        DMFD_CD_FOLDER = folderState.value?.DMFC_CD_FOLDER ?: "",
        DSD_CD_DOCUMENT = summery.DSD_CD_DOCUMENT ?: "",
        DSE_CD_ENVELOPE = envelopeState.value?.DSE_CD_ENVELOPE ?: "",
        DST_CD_TAB = item.DST_CD_TAB ?: "",
    )
    // The callback receives the server's message, "" when the tab was deleted. If a new result
    // arrives while the callback runs, collectLatest cancels that run.
    model.deleteTab(request).collectLatest { result ->
        handleDeleteResponse(result, onDeleteTabComplete)
    }
}

/**
 * Each call of the returned lambda starts a separate coroutine, so two quick calls send two delete
 * requests.
 */
internal fun deleteTabLauncher(
    scope: CoroutineScope,
    model: DSAssignScreenViewModel,
    item: DSTSummery,
    summery: DSDSummeryDoc,
    folderState: State<Folder?>,
    envelopeState: State<FetchEnvelopeResponse?>,
    onDeleteTabComplete: (tabId: String) -> Unit
): () -> Unit = {
    scope.launch(MyDispatchers.IO) {
        // The folder and envelope State values are read here, when the coroutine runs, not when
        // the lambda was created.
        deleteTabAndCollect(model, item, summery, folderState, envelopeState, onDeleteTabComplete)
    }
}
