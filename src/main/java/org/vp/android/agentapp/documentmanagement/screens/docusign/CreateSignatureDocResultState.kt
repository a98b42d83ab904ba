package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.OkResponse


/**
 * A class that defines an operator function used to respond to the result of a create signature document
 * request. On success the result is written to the flow and the state; otherwise only the state is reset to
 * uninitialized. Returns a copy of the state.
 */
internal class CreateSignatureDocResultState(private val flow: MutableStateFlow<Async<OkResponse>>) :
    Function2<DSAssignScreenState, Async<Async<OkResponse>>, DSAssignScreenState> {
    /**
     * Unwrapping the outer Success yields the inner Async unchanged. An inner Fail or Loading is
     * therefore stored and emitted like any other value.
     */
    override fun invoke(execute: DSAssignScreenState, it: Async<Async<OkResponse>>): DSAssignScreenState {
        return when (it) {
            is Success -> {
                flow.value = it()
                execute.copy(createSignatureDocResponse = it())
            }
            else -> {
                // Only the state resets. The flow keeps the value from the most recent outer
                // Success.
                execute.copy(createSignatureDocResponse = Uninitialized)
            }
        }
    }
}
