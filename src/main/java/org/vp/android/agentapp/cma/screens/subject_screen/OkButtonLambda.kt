/*
 * Supplies button content that renders the fixed text label "Ok".
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver matches the type of a Material button's content slot.
 */
internal val okButtonLambda: @Composable RowScope.() -> Unit =
    @Composable() {
      Text("Ok")
    }
