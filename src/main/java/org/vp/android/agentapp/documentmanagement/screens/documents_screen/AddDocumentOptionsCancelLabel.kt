/*
 * Supplies a fixed "Cancel" label drawn in black, so the explicit color overrides whatever content
 * color the enclosing button provides.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object AddDocumentOptionsCancelLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            color = Color.Black
        )
    }
}
