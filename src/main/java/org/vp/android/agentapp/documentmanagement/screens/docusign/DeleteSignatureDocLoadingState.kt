package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object that defines an operator function used to respond to a loading state update that indicates the
 * delete signature document request has been started.
 */
internal object DeleteSignatureDocLoadingState : Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Loading() carries no value, so the previous delete-document result is not carried into
        // the new state.
        return setState.copy(deleteSignatureDocResponse = Loading())
    }
}
