/*
 * Holds a tab label and renders it as black Text sized by getTextSdp(9).
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.vp.android.agentapp.ui.extension.getTextSdp

internal class MapSatelliteTabTextContent(private val text : String) {
    /**
     * As an operator invoke, an instance is called like a composable function, so calls must
     * happen inside a composition.
     */
    @Composable
    operator fun invoke() {
        Text(
            text,
            color = Color.Black,
            fontSize = getTextSdp(9)
        )
    }
}
