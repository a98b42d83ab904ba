/*
 * Provides a composable that draws the filled MoreHoriz icon, tinted with the app's primary color.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import org.vp.android.agentapp.R

internal val moreHorizIconLambda: @Composable () -> Unit = @Composable() {
  // The tint is resolved from a color resource on each composition, so it follows the active
  // configuration.
  Icon(
   Icons.Filled.MoreHoriz,
   "",
   tint = colorResource(R.color.colorPrimary),
  )
}
