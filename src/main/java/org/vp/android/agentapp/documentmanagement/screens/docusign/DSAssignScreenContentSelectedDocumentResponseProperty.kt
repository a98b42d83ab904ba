/*
 * Selector returning the state's createSignatureDocResponse, typed as star-projected Async of any
 * value.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async

object DSAssignScreenContentSelectedDocumentResponseProperty: (DSAssignScreenState) -> Async<*>
        by { state -> state.createSignatureDocResponse }
