/*
 * Sends a create-envelope request for the currently selected folder and routes the result to one
 * of two callbacks. Compose code calls it as a plain () -> Unit. Each call launches its own
 * coroutine on MyDispatchers.IO and collects the Async stream from viewModel.createEnvelope, so
 * both callbacks run in that coroutine rather than on the caller's thread.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CreateEnvelopeLauncher(
        private val coroutineScope: CoroutineScope,
        private val viewModel: DSInventoryScreenViewModel,
        private val folderState: State<Folder?>,
        private val onCreateEnvelopeSuccess: (DSOkResponse) -> Unit,
        private val onCreateEnvelopeFail: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(context = MyDispatchers.IO) {
            // The folder is read when the coroutine starts, not when the launcher is built, so a
            // later folder change is still picked up; with no folder an empty id is sent.
            val dmfcFolderId = folderState.value?.DMFC_CD_FOLDER ?: ""
            val treasuryDocuSignGetInventoryRequest = DocuSignGetInventoryRequest(dmfcFolderId)
            // collectLatest cancels handling of an older emission when a newer one arrives;
            // Loading and Uninitialized fall through to the empty else branch.
            viewModel.createEnvelope(treasuryDocuSignGetInventoryRequest).collectLatest { response ->
                when (response) {
                    is Success -> {
                        onCreateEnvelopeSuccess(response())
                    }
                    is Fail -> {
                        // A Throwable with a null or empty message yields an empty string, so
                        // onCreateEnvelopeFail always receives a non-null String.
                        val errorMsg = if (!response.error.message.isNullOrEmpty()) {
                            "${response.error.message}"
                        } else {
                            ""
                        }

                        onCreateEnvelopeFail(errorMsg)
                    }
                    else -> {
                        //Not required
                    }
                }
            }
        }
    }
}
