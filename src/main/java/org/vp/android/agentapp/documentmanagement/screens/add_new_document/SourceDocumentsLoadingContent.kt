/*
 * Wraps FullScreenLoading from the folders screen as a no-argument composable value for content
 * slots.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.runtime.Composable
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

internal val sourceDocumentsLoadingContent = @Composable {
    FullScreenLoading()
}
