/*
 * Supplies a red "No" label for a button's RowScope content slot.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The fixed red color overrides the content color the button would otherwise provide.
 */
internal val NoButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = "No",
    color = Color.Red
  )
}
