package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object that defines an operator function used to respond to a loading state update that indicates the
 * clear recipient request has been started.
 */
internal object ClearRecipientLoadingState : Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Loading() holds no value, so the earlier clear-recipient result is not kept while the
        // request runs.
        return setState.copy(clearRecipientResponse = Loading())
    }
}
