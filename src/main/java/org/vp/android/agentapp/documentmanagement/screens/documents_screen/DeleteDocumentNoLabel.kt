package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * This label is uncolored, unlike the red "No" label held in ApplyCoverSheetToAllDocsNoLabel.
 */
internal object DeleteDocumentNoLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(text = "No")
    }
}
