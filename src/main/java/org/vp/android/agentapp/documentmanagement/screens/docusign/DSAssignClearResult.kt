/*
 * Reports the outcome of clearing a signature member through a callback, once the
 * documents-and-signers load held in value has finished, whether it succeeded or failed.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse

fun handleClearResult(
    value: Async<DocumentsWithSignersResponse>,
    response: Async<OkResponse>,
    onClearComplete: (
        message: String,
        isSuccess: Boolean
    ) -> Unit,
) {
    // Other states of value, such as loading or uninitialized, are ignored, so the callback fires
    // only after that load has finished.
    when (value) {

        is Success,
        is Fail -> {
            val message = (response as Success<OkResponse>)().message
            // A null or empty server message counts as a successful clear; any text is passed on
            // as an error with isSuccess false.
            if (message.isNullOrEmpty()) {
                onClearComplete("Signature Member successfully cleared", true)
            }
            else{
                onClearComplete(message, false)
            }
        }

        else -> {

        }
    }
}
