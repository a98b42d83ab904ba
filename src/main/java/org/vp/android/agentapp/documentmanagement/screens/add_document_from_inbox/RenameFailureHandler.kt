package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class RenameFailureHandler(
    private val onFailure: (String) -> Unit,
    private val flow: StateFlow<Async<OkResponse>>
) {
    /**
     * Only Fail values reach onFailure; other states are ignored, and an error without a message
     * is reported as an empty string.
     */
    suspend fun handle(value: Async<OkResponse>) {
        // The error message is read from the emitted value, not from the flow's current one
        if (value is Fail) onFailure(value.error.message ?: "")
    }
}
