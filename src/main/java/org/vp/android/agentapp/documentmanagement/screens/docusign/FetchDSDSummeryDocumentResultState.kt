package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow


/**
 * A class defining an operator function used to respond to the result of an operation to fetch the summary
 * document. The function updates the screen state with the result of the operation and writes it to the
 * flow; on anything but success both are reset to uninitialized.
 */
internal class FetchDSDSummeryDocumentResultState(private val flow: MutableStateFlow<Async<File>>) :
    Function2<DSAssignScreenState, Async<Async<File>>, DSAssignScreenState> {
    /**
     * An outer Success unwraps to the inner Async<File>, stored whatever its status. The flow is
     * written before the new state is returned.
     */
    override fun invoke(execute: DSAssignScreenState, it: Async<Async<File>>): DSAssignScreenState {
        return when (it) {
            is Success -> {
                flow.value = it()
                execute.copy(fetchDSDSummeryDocResponse = it())
            }
            else -> {
                // The flow is cleared as well, so it no longer holds a previously fetched summary
                // file after a non-success outcome.
                flow.value = Uninitialized
                execute.copy(fetchDSDSummeryDocResponse = Uninitialized)
            }
        }
    }
}
