/*
 * Wraps content in a MaterialTheme built from a light palette, plus the Typography and Shapes
 * defined in this package.
 */
package org.vp.android.agentapp.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import org.vp.android.agentapp.R

@Composable
public fun MyApplicationTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  // Primary and its variant share the colorPrimary resource, and secondary and its variant share
  // colorAccent; colors not given here, such as error, keep the lightColors defaults.
  MaterialTheme(
    colors = lightColors(
      primary = colorResource(R.color.colorPrimary),
      primaryVariant = colorResource(R.color.colorPrimary),
      onPrimary = Color.White,
      secondary = colorResource(R.color.colorAccent),
      secondaryVariant = colorResource(R.color.colorAccent),
      onSecondary = Color.Black,
      background = Color.White,
      surface = Color.White,
    ),
    typography = Typography,
    shapes = Shapes,
    content = content
  )
}
