/*
 * Supplies button content that shows the fixed text label "Cancel".
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets it fill a Material button's content slot.
 */
internal val cancelButtonLambda: @Composable RowScope.() -> Unit =
    @Composable() {
      Text("Cancel")
    }
