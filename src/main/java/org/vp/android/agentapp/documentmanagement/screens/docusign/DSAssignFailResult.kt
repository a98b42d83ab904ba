/*
 * Shows a "Sorry" dialog for a failed assign request, using the failure's message or a fixed
 * connection text.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class DSAssignFailResult(
    private val response: Async<OkResponse>,
    private val fragment: DSAssignFragment
) {
    fun run() {
        // The cast requires the caller to pass only a Fail state.
        fragment.showErrorDialog(
            (response as Fail<OkResponse>).error.message ?: "Unable to connect to server",
            "Sorry"
        )
    }
}
