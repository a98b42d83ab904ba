/*
 * Selector returning the state's updateSignersListResponse, typed as star-projected Async of any
 * value.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async

object DSAssignScreenContentUpdateSignersListResponseProperty: (DSAssignScreenState) -> Async<*>
        by { state -> state.updateSignersListResponse }
