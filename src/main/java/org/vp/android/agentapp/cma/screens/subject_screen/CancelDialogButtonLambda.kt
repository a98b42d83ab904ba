/*
 * Provides composable row content that renders the plain text "Cancel" for a dialog button.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Has the same type and output as the other Cancel labels, but is a separate value.
 */
internal val cancelDialogButtonLambda: @Composable RowScope.() -> Unit =
    @Composable() {
      Text("Cancel")
    }
