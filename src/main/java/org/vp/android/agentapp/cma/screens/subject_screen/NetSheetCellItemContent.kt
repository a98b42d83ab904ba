/*
 * Lazy-list item content that shows a net sheet cell in ThreeColumnItem and hands it
 * onShowPriceDialog. The Int given to ThreeColumnItem comes from the dirty value fixed at
 * construction, not from this call's changed flags.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL

private class NetSheetCellItemContent(
    private val cell: NetSheetCELL,
    private val onShowPriceDialog: (NetSheetCELL) -> Unit,
    private val dirty: Int
) : @Composable LazyItemScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {

        // Nothing changed since the last composition: skip
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skips only when changed and 0x51 equals 16 and the composer is skipping.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -328250271, changed, -1, "org.vp.android.agentapp.cma.screens.subject_screen.NetSheetColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectScreen.kt:416)"
                )
            }
            // That Int is dirty shifted right three bits, masked with 0x70 and OR'ed with 8: dirty
            // 0x180 becomes 0x30, then 0x38.
            ThreeColumnItem(cell, onShowPriceDialog, composer, ((dirty shr 3) and 0x70) or 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
