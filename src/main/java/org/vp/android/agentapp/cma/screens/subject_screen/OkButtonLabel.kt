/*
 * Supplies a fixed "Ok" label for a button's RowScope content slot.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Unlike NetsheetDialogsLambdas.okButtonLabel, this val cannot be reassigned.
 */
internal val OkButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = "Ok"
  )
}
