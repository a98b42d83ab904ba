/*
 * Holds a fixed composable showing "Create Copy" in the theme's body2 typography, which is looked
 * up from MaterialTheme when composed.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object CreateCopyOptionLabel {
    val content: @Composable () -> Unit = {
        Text(
            text = "Create Copy",
            style = MaterialTheme.typography.body2
        )
    }
}
