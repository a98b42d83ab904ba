/*
 * Supplies the "Edit Defaults" menu option label as a reusable composable lambda.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Styled with body2 from whichever MaterialTheme encloses the call site.
 */
internal val EditDefaultsOptionLabel: @Composable () -> Unit = {
  Text(
    text = "Edit Defaults",
    style = MaterialTheme.typography.body2
  )
}
