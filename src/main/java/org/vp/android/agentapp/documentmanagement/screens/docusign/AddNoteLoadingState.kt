package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object that defines an operator function used to respond to a loading state update that indicates the
 * add note request has been started.
 */
internal object AddNoteLoadingState : Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Loading() carries no value, so any earlier add-note result is dropped from the state
        // while the request runs.
        return setState.copy(addNoteResponse = Loading())
    }
}
