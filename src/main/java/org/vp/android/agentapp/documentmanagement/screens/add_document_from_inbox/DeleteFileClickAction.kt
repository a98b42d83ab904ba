/*
 * Deletes one inbox file and reports failures: invoking it launches a coroutine on the IO
 * dispatcher, asks the view model to delete the file and watches the result.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import com.airbnb.mvrx.Fail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class DeleteFileClickAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddDocumentFromInboxViewModel,
    private val file: FileDoc,
    private val onFailure: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {
            val result = viewModel.deleteFile(file.file)
            result.collectLatest {
                // On each Fail emission, onFailure gets the error message, or an empty string when
                // the message is null.
                if (it is Fail) onFailure((result.value as Fail<OkResponse>).error.message ?: "")
            }
        }
    }
}
