/*
 * Shows a loading view while the document-list fetch is pending and closes itself once that fetch
 * succeeds. The class holds a dismiss callback and a Compose State wrapping the Async result, and
 * invoking it as a composable reads that state. Every value other than Success, a failure
 * included, draws the same logo-and-spinner layout, so this view never shows an error.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import java.io.File
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.extension.sdp

class FetchListDocumentsProgressContent(
    private val onDismiss: () -> Unit,
    private val fetchListDocumentsResponse: State<Async<List<File>>>
) {

    @Composable
    operator fun invoke() {
        // Reading .value here subscribes the composable to the state, so a change to Success
        // recomposes it and switches to the effect branch.
        when (fetchListDocumentsResponse.value) {
            is Success -> {
                // On Success nothing is drawn; the body only calls onDismiss once, as an effect.
                LaunchedEffect(Unit) {
                    // Because the effect is keyed on Unit, it runs once each time this branch
                    // enters composition. A later Success value arriving while the branch stays
                    // shown does not call onDismiss again.
                    onDismiss()
                }
            }

            else -> {
                // The outer column adds 16dp of padding around everything.
                Column(
                    modifier = Modifier
                        .padding(16.dp),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The inner column fills the width so that the logo and spinner sit centred
                    // horizontally, stacked from the top.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.logo),
                            contentDescription = null,
                            modifier = Modifier.width(80.sdp),
                            contentScale = ContentScale.Fit,
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // Since no progress value is passed, the spinner is the indeterminate kind
                        // and keeps turning until the state changes.
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.sdp),
                            color = colorResource(R.color.colorAccent)
                        )
                    }
                }
            }
        }
    }
}
