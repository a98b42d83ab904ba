package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object defining an operator function used to respond to a state change indicating that a request to
 * fetch the summary document is underway.
 */
internal object FetchDSDSummeryDocumentLoadingState : Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Loading() carries no value, so any previously fetched summary file is dropped from the
        // state during the request.
        return setState.copy(fetchDSDSummeryDocResponse = Loading())
    }
}
