package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.OkResponse

// A successful response carrying a non-empty message is reported as a failure with that message.
internal suspend fun handleUpdateRecipientResult(
    it: Async<OkResponse>,
    onUpdateRecipientFail: (String) -> Unit,
    onUpdateRecipientSuccess: (String) -> Unit
) {
    // Loading and Uninitialized results call neither callback.
    if (it is Success) {
        if (it()?.message?.isNotEmpty() == true) {
            onUpdateRecipientFail(it()?.message ?: "Unable to connect to server")
        } else {
            // A null body or a null or empty message also counts as success.
            onUpdateRecipientSuccess("Update Successful")
        }
    } else if (it is Fail) {
        // A failure without a message is reported as an empty string.
        onUpdateRecipientFail(it.error.message ?: "")
    }
}
