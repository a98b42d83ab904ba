package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object that defines an operator function used to respond to a loading state update that indicates the
 * create signature document request has been started.
 */
internal object CreateSignatureDocLoadingState : Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Loading() has no value, so any earlier create-document result is dropped until the
        // request finishes.
        return setState.copy(createSignatureDocResponse = Loading())
    }
}
