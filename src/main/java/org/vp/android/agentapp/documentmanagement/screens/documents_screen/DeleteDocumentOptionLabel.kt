/*
 * Supplies a fixed red "Delete Document" label; its RowScope receiver means it can only be invoked
 * inside Row-scoped slots such as button content.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object DeleteDocumentOptionLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "Delete Document",
            color = Color.Red
        )
    }
}
