package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.OkResponse


/**
 * A class that defines an operator function used to respond to the result of a clear recipient request. On
 * success the result is written to the flow and the state; otherwise only the state is reset to
 * uninitialized. Returns a copy of the state.
 */
internal class ClearRecipientResultState(private val flow: MutableStateFlow<Async<OkResponse>>) :
    Function2<DSAssignScreenState, Async<Async<OkResponse>>, DSAssignScreenState> {
    override fun invoke(execute: DSAssignScreenState, it: Async<Async<OkResponse>>): DSAssignScreenState {
        // Only an outer Success is unwrapped. The inner Async goes as-is to the flow and the
        // state, so an inner Fail reaches both.
        return when (it) {
            is Success -> {
                flow.value = it()
                execute.copy(clearRecipientResponse = it())
            }
            else -> {
                // The flow is not touched here, so it keeps whatever the last outer Success wrote.
                execute.copy(clearRecipientResponse = Uninitialized)
            }
        }
    }
}
