/*
 * Supplies a fixed "Cancel" label with no color set, so it takes the surrounding content color.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object DocumentOptionsCancelLabel {
    // TextButton label
    val content: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }
}
