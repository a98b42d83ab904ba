/*
 * Lazy-list item content that draws a subject CELLS entry with AddressItem and takes no callbacks.
 * When the composer cannot skip, the item is redrawn, inside a trace section while tracing is
 * active.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

private class SubjectAddressItemContent(
    private val cell: CELLS
) : @Composable LazyItemScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {

        // Nothing changed since the last composition: skip
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Reached when changed and 0x51 equals 16 (for example 0x10) and the composer is
            // skipping; 0x11 forces a redraw.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1019579426, changed, -1, "org.vp.android.agentapp.cma.screens.subject_screen.SubjectColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectScreen.kt:375)"
                )
            }
            // Only the cell and a constant 8 are forwarded; this call's changed flags are dropped.
            AddressItem(cell, composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
