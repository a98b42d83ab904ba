/*
 * Holds row-scoped composable content that draws the single text "Cancel".
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver gives it the exact type a text button's content parameter expects.
 */
internal val cancelTextButtonLambda: @Composable RowScope.() -> Unit =
    @Composable() {
      Text("Cancel")
    }
