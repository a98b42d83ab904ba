package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.OkResponse


/**
 * A class that defines an operator function used to respond to the result of an add note request. On success
 * the result is written to the flow and the state; otherwise both are reset to uninitialized. Returns a copy
 * of the state.
 */
internal class AddNoteResultState(private val flow: MutableStateFlow<Async<OkResponse>>) :
    Function2<DSAssignScreenState, Async<Async<OkResponse>>, DSAssignScreenState> {
    /**
     * The outer Async tracks the call itself. Only its Success is unwrapped, and the inner Async
     * is stored whatever its own status is.
     */
    override fun invoke(execute: DSAssignScreenState, it: Async<Async<OkResponse>>): DSAssignScreenState {
        return when (it) {
            is Success -> {
                flow.value = it()
                execute.copy(addNoteResponse = it())
            }
            else -> {
                // Any outer non-success, Loading or Fail alike, also clears the flow, so
                // collectors stop seeing the earlier response.
                flow.value = Uninitialized
                execute.copy(addNoteResponse = Uninitialized)
            }
        }
    }
}
