/*
 * Holds a fixed composable showing "Edit Document" in body2 style; its plain lambda type needs no
 * RowScope receiver.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object EditDocumentOptionLabel {
    val content: @Composable () -> Unit = {
        Text(
            text = "Edit Document",
            style = MaterialTheme.typography.body2
        )
    }
}
