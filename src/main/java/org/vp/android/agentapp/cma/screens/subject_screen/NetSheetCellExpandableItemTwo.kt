/*
 * Lazy-list item content that renders a net sheet cell through ExpandableTitleItem. It wires
 * clicks via CollapsedNetSheetColumnHeaderClick, so any click on the row passes the captured
 * table, not the cell, to onHeaderClick. Work beyond the skip check happens only when the composer
 * cannot reuse the earlier result, and tracing wraps that work only while a trace is active.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetTABLE

private class NetSheetCellExpandableItemTwo(
    private val cell: NetSheetCELL,
    private val table: NetSheetTABLE,
    private val onHeaderClick: (NetSheetTABLE) -> Unit
) : @Composable LazyItemScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {

        // Nothing changed since the last composition: skip
        if ((changed and 0x51) == 16 && composer.skipping) {
            // The skip path needs changed and 0x51 to give exactly 16; for example 0x52 gives 0x50
            // and so runs the body.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -79123606, changed, -1, "org.vp.android.agentapp.cma.screens.subject_screen.NetSheetColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectScreen.kt:434)"
                )
            }

            ExpandableTitleItem(cell,
                CollapsedNetSheetColumnHeaderClick(onHeaderClick, table), table, composer, 520)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
