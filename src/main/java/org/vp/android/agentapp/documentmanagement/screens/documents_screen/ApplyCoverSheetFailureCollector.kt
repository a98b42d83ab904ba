/*
 * Watches each emitted request state and passes only Fail states to onFailure, leaving every other
 * Async state without effect.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class ApplyCoverSheetFailureCollector(
    private val onFailure: (message: String) -> Unit,
    private val flow: StateFlow<Async<OkResponse>>,
) {
    suspend operator fun invoke(applyCoverSheetFlow: Async<OkResponse>): Any {
        if (applyCoverSheetFlow is Fail) {
            // The message is read from the flow's current state, not from the emitted value
            val applyCoverSheetState = flow.value
            // The cast needs the flow's current value to still be a Fail, and a null error message
            // is reported as an empty string.
            onFailure(
                (applyCoverSheetState as Fail<OkResponse>).error.message ?: ""
            )
        }
        return Unit
    }
}
