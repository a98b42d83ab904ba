/*
 * Wraps the shared full-screen loading composable in a no-argument composable value that can be
 * passed as slot content.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.Composable
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

internal val fullScreenLoadingLambda: @Composable () -> Unit = @Composable() {
  FullScreenLoading()
}
