package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.OkResponse


/**
 * A class that defines an operator function used to respond to the result of a delete signature document
 * request. On success the result is written to the flow and the state; otherwise only the state is reset to
 * uninitialized. Returns a copy of the state.
 */
internal class DeleteSignatureDocResultState(private val flow: MutableStateFlow<Async<OkResponse>>) :
    Function2<DSAssignScreenState, Async<Async<OkResponse>>, DSAssignScreenState> {
    /**
     * The outer layer reports the call. Only its Success is unwrapped, and the inner Async is
     * written to the flow and the state as-is.
     */
    override fun invoke(execute: DSAssignScreenState, it: Async<Async<OkResponse>>): DSAssignScreenState {
        return when (it) {
            is Success -> {
                flow.value = it()
                execute.copy(deleteSignatureDocResponse = it())
            }
            else -> {
                // Unlike the state, the flow is left unchanged and still holds the last value
                // written on success.
                execute.copy(deleteSignatureDocResponse = Uninitialized)
            }
        }
    }
}
