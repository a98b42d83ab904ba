package org.vp.android.agentapp.listingsearch.fragments.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content for the swipe-to-reveal area
internal val cmaTabScreenEmptyRowContent: @Composable RowScope.() -> Unit = {
}
