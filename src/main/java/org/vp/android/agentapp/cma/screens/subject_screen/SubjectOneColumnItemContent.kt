/*
 * Lazy-list item content that draws a subject cell with OneColumnItem and passes
 * onShowAddressDialog through to it. The Int after the composer comes from the dirty value fixed
 * at construction rather than from this call's changed flags.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

private class SubjectOneColumnItemContent(
    private val cell: CELLS,
    private val onShowAddressDialog: (CELLS) -> Unit,
    private val dirty: Int
) : @Composable LazyItemScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {

        // Nothing changed since the last composition: skip
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {

                traceEventStart(
                    604019275, changed, -1, "org.vp.android.agentapp.cma.screens.subject_screen.SubjectColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectScreen.kt:379)"
                )
            }

            // dirty is masked with 0x70 without shifting, then OR'ed with 8: 0x30 becomes 0x38,
            // while 0x180 keeps no bits and yields 8.
            OneColumnItem(cell, onShowAddressDialog, composer, (dirty and 0x70) or 8)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
