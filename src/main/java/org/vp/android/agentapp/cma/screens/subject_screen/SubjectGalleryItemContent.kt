/*
 * Lazy-list item content that shows a subject cell's gallery through SubjectGalleryItem, which
 * receives the cell together with the screen's view model. Apart from the skip check and optional
 * tracing, invoke does nothing else.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

private class SubjectGalleryItemContent(
    private val cell: CELLS,
    private val viewModel: CMASubjectScreenViewModel
) : @Composable LazyItemScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skipping requires changed masked by 0x51 to be 16, as it is for 0x12, and a skipping
            // composer.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    621152357, changed, -1, "org.vp.android.agentapp.cma.screens.subject_screen.SubjectColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectScreen.kt:362)"
                )
            }

            // The constant 72 is passed in place of this call's changed flags.
            SubjectGalleryItem(cell, viewModel, composer, 72)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
