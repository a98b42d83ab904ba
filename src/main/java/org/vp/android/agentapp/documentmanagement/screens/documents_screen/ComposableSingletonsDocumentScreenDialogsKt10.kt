package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The explicit black overrides the content color the enclosing button would otherwise supply.
 */
internal object ComposableSingletonsDocumentScreenDialogsKt10 {
    // TextButton label
    val lambda10: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            color = Color.Black
        )
    }
}
