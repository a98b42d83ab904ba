package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The explicit red overrides content color, while the "No" labels in DeleteDocumentNoLabel and
 * ApplyCoverSheetNoLabel stay default.
 */
internal object DeleteDocumentYesLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "Yes",
            color = Color.Red
        )
    }
}
