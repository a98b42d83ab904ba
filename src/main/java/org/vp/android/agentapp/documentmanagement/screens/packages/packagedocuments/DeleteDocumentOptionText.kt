/*
 * Defines the red delete label for the document options.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Typography comes from MaterialTheme during composition, so it follows the theme around the call
 * site.
 */
internal val deleteDocumentOptionText: @Composable () -> Unit = {
    Text(
        text = "Delete Document",
        color = Color.Red,
        style = MaterialTheme.typography.body2,
    )
}
