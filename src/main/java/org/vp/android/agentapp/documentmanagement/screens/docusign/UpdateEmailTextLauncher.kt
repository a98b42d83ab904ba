/*
 * Saves the edited default email body for the selected folder and shows a completion dialog on
 * success. It reads the body text and folder state at the moment it runs. It sends both in one
 * request and collects the Async result on MyDispatchers.IO. Failures produce no dialog.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEmailTextRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class UpdateEmailTextLauncher(
        private val coroutineScope: CoroutineScope,
        private val viewModel: DSInventoryScreenViewModel,
        private val emailBodyTextState: State<String>,
        private val folderState: State<Folder?>) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(context = MyDispatchers.IO) {
            val emailBodyText = emailBodyTextState.value
            // With no selected folder the request is sent with an empty folder id.
            val dmfcFolderId = folderState.value?.DMFC_CD_FOLDER ?: ""

            val dsUpdateEmailTextRequest = DSUpdateEmailTextRequest(dmfcFolderId, emailBodyText)
            viewModel.updateEmailText(dsUpdateEmailTextRequest).collectLatest { response ->
                when (response) {
                    is Success -> {
                        // A null or empty server message becomes "Update Successful", so the
                        // dialog never shows blank text on success.
                        val message = if (response().message.isNullOrEmpty()) {
                            "Update Successful"
                        } else {
                            response().message
                        }
                        // The dialog is requested from the IO coroutine, once for each Success
                        // emission.
                        viewModel.showHideCompletionMessageDialog(message ?: "")
                    }
                    else -> {
                        //Not required
                    }
                }
            }
        }
    }
}
