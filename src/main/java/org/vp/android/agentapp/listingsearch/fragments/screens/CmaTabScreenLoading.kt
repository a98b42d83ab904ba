package org.vp.android.agentapp.listingsearch.fragments.screens

import androidx.compose.runtime.Composable
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

// Shows the full-screen loading indicator
internal val cmaTabScreenLoading: @Composable () -> Unit = {
    FullScreenLoading()
}
