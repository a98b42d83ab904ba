package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Loading

import kotlin.jvm.functions.Function1

/**
 * An object defining an operator function used to respond to a state change indicating that a request to
 * fetch a document is underway.
 */
internal object FetchDocumentLoadingState : Function1<DSAssignScreenState, DSAssignScreenState> {
    override fun invoke(setState: DSAssignScreenState): DSAssignScreenState {
        // Loading() holds no value, so any earlier fetched file is dropped from the state while
        // this request runs.
        return setState.copy(fetchDocumentResponse = Loading())
    }
}
