package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * This has the same text as NetsheetDialogsLambdas.cancelButtonLabel, but it is a val, so it cannot be
 * swapped.
 */
internal val CancelButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = "Cancel"
  )
}
