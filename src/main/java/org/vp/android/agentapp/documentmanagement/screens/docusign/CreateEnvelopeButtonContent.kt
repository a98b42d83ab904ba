/*
 * Picks what a button row shows from the live state of an envelope-creation request, swapping
 * between an accent spinner and a text label. Because the caller passes the Compose State itself,
 * reading its value here recomposes the content whenever the request's Async value changes.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

// Content of the "Create New Envelope" button: a spinner while the envelope request is loading.
@Composable
internal fun RowScope.CreateEnvelopeButtonContent(createEnvelopeResponse: State<Async<DSOkResponse>>) {
    // Only Loading shows the spinner; Uninitialized, Success and Fail all fall through to the
    // label, so a failed request shows the button text again.
    if (createEnvelopeResponse.value is Loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.sdp),
            color = colorResource(id = R.color.colorAccent),
        )
    } else {
        Text("Create New Envelope", fontSize = 10.textSdp)
    }
}
