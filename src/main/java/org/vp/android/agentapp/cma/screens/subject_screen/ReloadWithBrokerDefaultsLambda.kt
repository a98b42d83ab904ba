/*
 * Provides a composable that shows the "Reload with Broker Defaults" label.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val reloadWithBrokerDefaultsLambda: @Composable () -> Unit =
    @Composable() {
      // Typography comes from MaterialTheme, so body2 resolves against the nearest enclosing
      // theme.
      Text(
       "Reload with Broker Defaults",
       style = MaterialTheme.typography.body2,
      )
    }
