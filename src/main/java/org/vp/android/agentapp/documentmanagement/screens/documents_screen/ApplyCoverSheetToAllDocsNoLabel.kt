package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Here "No" is red, while DeleteDocumentNoLabel and ApplyCoverSheetNoLabel take the button's
 * content color.
 */
internal object ApplyCoverSheetToAllDocsNoLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "No",
            color = Color.Red
        )
    }
}
