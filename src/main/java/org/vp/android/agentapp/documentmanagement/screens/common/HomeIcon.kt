/*
 * Lays out a white home glyph in a fixed square above a text label, both centred horizontally in
 * one column.
 */
package org.vp.android.agentapp.documentmanagement.screens.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Toolbar "home" icon, drawn like the other labelled toolbar icons of IconsWidgets.kt.
 */
@Composable
fun HomeIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // A fixed 24 by 24 dp slot keeps the label's position steady whatever the glyph's own
        // size.
        Box(modifier = Modifier.size(24.dp, 24.dp))
        {
            // The null description leaves the glyph unannounced; the label below names it.
            Icon(imageVector = Icons.Default.Home, null, tint = Color.White)
        }
        // The icon is hard-coded white but the label follows the theme's onPrimary, so the two can
        // differ.
        Text(text = "home", color = MaterialTheme.colors.onPrimary)
    }
}
