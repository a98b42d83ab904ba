/*
 * Holds a fixed composable that shows "Add Cover Sheet Data" in the theme's body2 style, read from
 * MaterialTheme when composed.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object AddCoverSheetDataOptionLabel {
    val content: @Composable () -> Unit = {
        Text(
            text = "Add Cover Sheet Data",
            style = MaterialTheme.typography.body2
        )
    }
}
