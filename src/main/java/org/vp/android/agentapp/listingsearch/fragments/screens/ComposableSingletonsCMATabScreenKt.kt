package org.vp.android.agentapp.listingsearch.fragments.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas once, so callers share them.
 */
object ComposableSingletonsCMATabScreenKt {
  @JvmField
  var lambda1: @Composable () -> Unit = cmaTabScreenLambda1

  @JvmField
  var lambda2: @Composable RowScope.() -> Unit = cmaTabScreenLambda2
}
