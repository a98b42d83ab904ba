/*
 * Selector returning the state's updateRecipientResponse, typed as star-projected Async of any
 * value.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async

object DSAssignScreenContentUpdateRecipientResponseProperty: (DSAssignScreenState) -> Async<*>
        by { state -> state.updateRecipientResponse }
