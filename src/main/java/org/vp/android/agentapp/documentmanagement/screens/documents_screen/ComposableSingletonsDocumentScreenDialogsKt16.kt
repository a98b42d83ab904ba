package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The explicit red overrides content color, while the "No" labels in lambda15 and lambda17 stay
 * default.
 */
internal object ComposableSingletonsDocumentScreenDialogsKt16 {
    // TextButton label
    val lambda16: @Composable RowScope.() -> Unit = {
        Text(
            text = "Yes",
            color = Color.Red
        )
    }
}
