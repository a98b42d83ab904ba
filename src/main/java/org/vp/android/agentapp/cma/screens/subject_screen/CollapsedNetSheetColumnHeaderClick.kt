/*
 * Adapts a table-level header callback to a per-cell click handler: whatever cell is clicked, the
 * table captured at construction goes to onHeaderClick.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetTABLE

internal class CollapsedNetSheetColumnHeaderClick(
    private val onHeaderClick: (NetSheetTABLE) -> Unit,
    private val table: NetSheetTABLE
) : Function1<NetSheetCELL, Unit> {
    override fun invoke(cell: NetSheetCELL) = onHeaderClick(table)
}
