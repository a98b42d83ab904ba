/*
 * Holds fixed theme colors and two Colors extensions that derive surface shades from the palette,
 * both read during composition.
 */
package org.vp.android.agentapp.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp

val Purple200: Color = Color(4290479868)

val Purple500: Color = Color(4284612846)

val Purple700: Color = Color(4281794739)

val Teal200: Color = Color(4278442693)

@Composable
fun Colors.compositedOnSurface(alpha: Float): Color {
  // Fades onSurface to the given alpha, then blends it over surface; alpha 0 yields plain surface.
  return onSurface.copy(alpha).compositeOver(surface)
}

/** Surface color with the current elevation overlay applied, if any. */
@Composable
fun Colors.elevatedSurface(elevation: Dp): Color {
  val overlay = LocalElevationOverlay.current
  return overlay?.apply(surface, elevation) ?: surface
}
