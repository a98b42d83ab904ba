/*
 * Supplies the "Add Manually" menu option label as a reusable composable lambda.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Takes no RowScope receiver, so it can be placed outside a Row.
 */
internal val AddManuallyOptionLabel: @Composable () -> Unit = {
  Text(
    text = "Add Manually",
    style = MaterialTheme.typography.body2
  )
}
