/*
 * Wraps FullScreenLoading in an object whose invoke operator lets callers write
 * EnvelopeLoadingContent() as a composable call.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.Composable
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

object EnvelopeLoadingContent {
    @Composable
    operator fun invoke() { FullScreenLoading() }
}
