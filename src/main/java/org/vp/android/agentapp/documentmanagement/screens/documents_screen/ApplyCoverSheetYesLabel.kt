package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This is the same red "Yes" as DeleteDocumentYesLabel, kept as its own instance.
 */
internal object ApplyCoverSheetYesLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "Yes",
            color = Color.Red
        )
    }
}
