/*
 * Supplies the "Search Tax Records" menu option label as a reusable composable lambda.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * It takes no receiver, and its style follows the enclosing MaterialTheme's body2.
 */
internal val SearchTaxRecordsOptionLabel: @Composable () -> Unit = {
  Text(
    text = "Search Tax Records",
    style = MaterialTheme.typography.body2
  )
}
