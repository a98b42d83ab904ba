package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.OkResponse


/**
 * A class that defines an operator function used to process the result of a delete tab request. On success
 * the result is written to the flow and the state; otherwise only the state is reset to uninitialized.
 */
internal class DeleteTabResultState(private val flow: MutableStateFlow<Async<OkResponse>>) :
    Function2<DSAssignScreenState, Async<Async<OkResponse>>, DSAssignScreenState> {
    /**
     * Only an outer Success is unwrapped. The inner Async, including an inner Fail, is copied to
     * both the flow and the state.
     */
    override fun invoke(execute: DSAssignScreenState, it: Async<Async<OkResponse>>): DSAssignScreenState {
        return when (it) {
            is Success -> {
                flow.value = it()
                execute.copy(deleteTabResponse = it())
            }
            else -> {
                // The flow is not reset, so collectors keep the last value written on success.
                execute.copy(deleteTabResponse = Uninitialized)
            }
        }
    }
}
