/*
 * Wraps the three bottom-bar click callbacks in an object whose invoke renders
 * DocumentsFolderScreenBottomBar with them, unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.runtime.Composable

internal class BottomBarContent(
    private val onAddClick: () -> Unit,
    private val onPackagesClick: () -> Unit,
    private val onHomeClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        DocumentsFolderScreenBottomBar(
            onAddClick = onAddClick,
            onPackagesClick = onPackagesClick,
            onHomeClick = onHomeClick
        )
    }
}
