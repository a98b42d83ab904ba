package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object defining an operator function used to respond to a state change indicating that a request to
 * fetch the signators from a coversheet is underway.
 */
internal object FetchSignatorsFromCoversheetLoadingState :
    Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Only signatorsResultType changes. Loading() has no value, so an earlier signators result
        // is not carried into the new state.
        return setState.copy(getSignatorsResponse = Loading())
    }
}
