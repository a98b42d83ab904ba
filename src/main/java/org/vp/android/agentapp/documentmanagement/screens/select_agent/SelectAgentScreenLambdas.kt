/*
 * Holds two parameterless composable lambdas as object-level vals, created once and reused by
 * every caller.
 */
package org.vp.android.agentapp.documentmanagement.screens.select_agent

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

// Composable lambdas shared by the select-agent screen.
internal object SelectAgentScreenLambdas {
  /**
   * Draws only FullScreenLoading(), with no arguments.
   */
  internal val `lambda-1`: @Composable () -> Unit = { FullScreenLoading() }

  /**
   * Draws the default Cancel icon; the second argument is its content description.
   */
  internal val `lambda-2`: @Composable () -> Unit = { Icon(Icons.Default.Cancel, "") }
}
