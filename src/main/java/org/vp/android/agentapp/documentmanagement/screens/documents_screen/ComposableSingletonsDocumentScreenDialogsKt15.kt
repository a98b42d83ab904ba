package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * This label is uncolored, unlike the red "No" label held in lambda2.
 */
internal object ComposableSingletonsDocumentScreenDialogsKt15 {
    // TextButton label
    val lambda15: @Composable RowScope.() -> Unit = {
        Text(text = "No")
    }
}
