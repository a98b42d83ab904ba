/*
 * Exposes the CMA tab's loading composable and its empty row composable as reassignable JVM static
 * fields.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCMATabScreenKt {
  @JvmField
  var loading: @Composable () -> Unit = cmaTabScreenLoading

  @JvmField
  var emptyRowContent: @Composable RowScope.() -> Unit = cmaTabScreenEmptyRowContent
}
