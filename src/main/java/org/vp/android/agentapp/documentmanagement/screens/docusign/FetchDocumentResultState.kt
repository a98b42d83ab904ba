package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow


/**
 * A class defining an operator function used to respond to the result of an operation to fetch a document.
 * The function updates the screen state with the result of the operation and writes it to the flow; on
 * anything but success both are reset to uninitialized.
 */
internal class FetchDocumentResultState(private val flow: MutableStateFlow<Async<File>>) :
    Function2<DSAssignScreenState, Async<Async<File>>, DSAssignScreenState> {
    /**
     * Only an outer Success is unwrapped. The inner Async<File> reaches the flow and the state
     * unchanged, including an inner Fail.
     */
    override fun invoke(execute: DSAssignScreenState, it: Async<Async<File>>): DSAssignScreenState {
        return when (it) {
            is Success -> {
                flow.value = it()
                execute.copy(fetchDocumentResponse = it())
            }
            else -> {
                // Any outer non-success clears the flow too, so it never keeps a file from an
                // earlier fetch.
                flow.value = Uninitialized
                execute.copy(fetchDocumentResponse = Uninitialized)
            }
        }
    }
}
