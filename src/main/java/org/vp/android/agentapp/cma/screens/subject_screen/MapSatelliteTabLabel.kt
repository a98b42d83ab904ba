/*
 * Composable tab label that draws the given text, coloured by whether its tab is selected. When
 * the composer permits, it skips and keeps the earlier output. Otherwise it redraws the Text
 * inside a trace section, which is opened only while tracing runs.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

private class MapSatelliteTabLabel(private val text: String, private val selected: Boolean) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {

        // Nothing changed since the last composition: skip
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Reached only when changed masked with 0xb equals 2 (for example 2 or 6, but not 3 or
            // 10) and the composer is skipping.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1965586553, changed, -1, "org.vp.android.agentapp.cma.screens.subject_screen.MapSatelliteTabs.<anonymous>.<anonymous>.<anonymous> (SubjectScreen.kt:475)")
            }
            Text(
                text = text,
                color = if (selected) MaterialTheme.colors.onPrimary else Color.Black
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
