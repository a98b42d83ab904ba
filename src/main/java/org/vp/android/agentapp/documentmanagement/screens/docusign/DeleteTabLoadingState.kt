package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object that defines an operator function used to respond to a loading state update that indicates the
 * operation of deleting a tab has started.
 */
internal object DeleteTabLoadingState : Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Loading() has no value, so an earlier delete-tab result is dropped while the request
        // runs.
        return setState.copy(deleteTabResponse = Loading())
    }
}
