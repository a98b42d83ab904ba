/*
 * Draws the inner content of the update-default-text button inside a Row: a 20.sdp spinner in
 * colorAccent while the request is Loading, otherwise the label text.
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
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

@Composable
internal fun RowScope.UpdateEmailTextButtonContent(updateEmailTextResponseState: State<Async<OkResponse>>) {
    // Reading .value during composition makes this content recompose whenever the response state
    // changes.
    val updateEmailTextResponse =
            updateEmailTextResponseState.value
    // Only Loading shows the spinner; Uninitialized, Success and Fail all show the label, so the
    // button returns to its label whether the request worked or not.
    if (updateEmailTextResponse is Loading) {
        CircularProgressIndicator(modifier = Modifier.size(20.sdp), color = colorResource(id = R.color.colorAccent))
    } else {
        Text(
                text = "Update Default Text", fontSize = 10.textSdp
        )
    }
}
