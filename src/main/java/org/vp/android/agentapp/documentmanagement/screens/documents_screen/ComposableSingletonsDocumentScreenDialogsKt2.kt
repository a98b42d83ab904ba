package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Here "No" is red, while lambda15 and lambda17 take the button's content color.
 */
internal object ComposableSingletonsDocumentScreenDialogsKt2 {
    // TextButton label
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "No",
            color = Color.Red
        )
    }
}
