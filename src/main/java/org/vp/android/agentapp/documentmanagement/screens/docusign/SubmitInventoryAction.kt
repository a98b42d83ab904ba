/*
 * Submits the current folder and envelope to DocuSign and reports the outcome through two string
 * callbacks. Each invoke launches a new coroutine on MyDispatchers.IO and builds a
 * DSFetchEnvelopeRequest. It then collects the view model's submit flow, calling onSuccess or
 * onError for every Success or Fail it emits, while other Async states produce no callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

public class SubmitInventoryAction(private val coroutineScope: CoroutineScope, private val viewModel: DSInventoryScreenViewModel, private val envelopeId: String?, private val folderDelegate: State<Folder?>, private val onError: (String) -> Unit, private val onSuccess: (String) -> Unit) : () -> Unit {

    override fun invoke() {
        this.coroutineScope.launch(MyDispatchers.IO) {
            val model: DSInventoryScreenViewModel = viewModel
            // The folder State is read when the coroutine runs, not when this action was created,
            // so the latest folder is used.
            val folder: Folder? = folderDelegate.value
            var folderCode: String? = null
            if (folder != null) {
                folderCode = folder.DMFC_CD_FOLDER
            }
            // A null folder or folder code becomes an empty string, as does a null envelope ID
            // below, so no folder and envelope "abc" give a request of ("", "abc").
            if (folderCode == null) {
                folderCode = ""
            }

            val envelope: String?
            if (envelopeId != null) {
                envelope = envelopeId
            } else {
                envelope = ""
            }

            val request = DSFetchEnvelopeRequest(folderCode, envelope)

            // Collects the submit result for as long as the scope is active.
            model.submitToDocuSign(request).collect(FlowCollector<Async<OkResponse>> { value ->
                var message: String = ""
                // A Success whose message is "Declined" sends "Declined" to onError, while a null
                // or empty message triggers onSuccess instead.
                if (value is Success) {
                    // A successful response carrying a message is reported as an error.
                    if (!value.invoke().message.isNullOrEmpty()) {
                        val responseMessage: String? = value.invoke().message
                        if (responseMessage != null) {
                            message = responseMessage
                        }

                        onError.invoke(message)
                    } else {
                        onSuccess.invoke("Submitted Successfully")
                    }
                } else if (value is Fail) {
                    // A Fail whose throwable has no message reports an empty string to onError.
                    val errorMessage: String? = value.error.message
                    if (errorMessage != null) {
                        message = errorMessage
                    }

                    onError.invoke(message)
                }
            })
        }
    }
}
