/*
 * Wraps Material TopAppBar so that its content is one full-size Box holding three independently
 * aligned slots: the optional navigation icon at the start, the title in the centre and the
 * actions at the end. Because the slots overlap in a Box instead of sharing a Row, neither the
 * icon nor the actions push the title off centre. The catch is that a long title can overlap them.
 */
package org.vp.android.agentapp.ui.extension

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A top app bar whose title stays centred on the bar whatever the width of the navigation icon
 * and the actions. The title text is textSize high, in dp, so it does not follow the font scale.
 */
@Composable
fun CenterTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    textSize: Dp = 20.dp
) {
    TopAppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Box(Modifier.fillMaxWidth().fillMaxHeight()) {
            // Without an icon nothing is placed at the start, and the title stays centred all the
            // same.
            if (navigationIcon != null) {
                Row(Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
                    navigationIcon()
                }
            }
            Box(Modifier.align(Alignment.Center)) {
                // Converting dp to sp through the current density cancels the user's font scale.
                // At font scale 1.5, 20.dp becomes about 13.3.sp, which the scaled text then draws
                // at 20dp again.
                val fontSize = with(LocalDensity.current) { textSize.toSp() }
                // Only fontSize is overridden; weight and the rest of the h6 style still come from
                // the theme.
                ProvideTextStyle(MaterialTheme.typography.h6.copy(fontSize = fontSize)) {
                    title()
                }
            }
            // The actions lambda runs in this Row's RowScope, so callers can use RowScope
            // modifiers such as weight or align inside it.
            Row(Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = actions)
        }
    }
}
