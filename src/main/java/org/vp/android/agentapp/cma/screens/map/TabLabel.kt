/*
 * Renders a tab title as black Text whose font size of 9 goes through the project's textSdp
 * extension.
 */
package org.vp.android.agentapp.cma.screens.map

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import org.vp.android.agentapp.ui.extension.textSdp

@Composable
fun TabLabel(text: String) {
    Text(
        text = text, color = Color.Black, fontSize = 9.textSdp
    )
}
