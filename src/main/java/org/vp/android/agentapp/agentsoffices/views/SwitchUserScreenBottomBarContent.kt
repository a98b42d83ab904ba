/*
 * Keeps the home-click callback and, when invoked within a composition, renders
 * SwitchUserScreenBottomBar with it.
 */
package org.vp.android.agentapp.agentsoffices.views

import androidx.compose.runtime.Composable

class SwitchUserScreenBottomBarContent(
    private val onHomeClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        SwitchUserScreenBottomBar(onHomeClick)
    }
}
