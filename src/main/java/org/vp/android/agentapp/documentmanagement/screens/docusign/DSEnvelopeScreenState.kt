/*
 * Holds an envelope screen's state: async results for fetching and updating an envelope, plus the
 * selected folder, envelope id, completion dialog text and a pick flag.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

data class DSEnvelopeScreenState(
        val fetchEnvelopeResponse: Async<FetchEnvelopeResponse> = Uninitialized,
        val updateEnvelopeResponse: Async<OkResponse> = Uninitialized,
        @PersistState
        val folder: Folder? = null,
        @PersistState
        val envelopeId: String? = null,
        @PersistState
        val showEnvelopeUpdateCompletionDialog: String? = null,
        @PersistState
        val pickValue: Boolean = false
) : MavericksState
