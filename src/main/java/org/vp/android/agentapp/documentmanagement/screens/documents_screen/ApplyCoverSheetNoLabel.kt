package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * It has the same text as DeleteDocumentNoLabel but is held as a separate instance.
 */
internal object ApplyCoverSheetNoLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(text = "No")
    }
}
