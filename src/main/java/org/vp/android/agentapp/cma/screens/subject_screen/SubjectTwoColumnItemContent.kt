/*
 * Lazy-list item content that draws a subject cell with TwoColumnItem and forwards
 * onShowPriceDialog. It follows the same skip and trace pattern as the other item contents here,
 * and derives the child's Int from the stored dirty value.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

private class SubjectTwoColumnItemContent(
    private val cell: CELLS,
    private val onShowPriceDialog: (CELLS) -> Unit,
    private val dirty: Int
) : @Composable LazyItemScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Bit 4 of changed must be set and bits 0 and 6 clear for this path.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1268286820, changed, -1, "org.vp.android.agentapp.cma.screens.subject_screen.SubjectColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectScreen.kt:368)"
                )
            }

            // dirty is shifted right three bits before masking with 0x70, then 8 is OR'ed in:
            // 0x200 gives 0x40, then 0x48.
            TwoColumnItem(cell, onShowPriceDialog, composer, ((dirty shr 3) and 0x70) or 8)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
