/*
 * Supplies a black "Yes" label for a button's RowScope content slot.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The fixed black color ignores the content color that the surrounding button or theme provides.
 */
internal val YesButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = "Yes",
    color = Color.Black
  )
}
