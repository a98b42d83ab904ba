/*
 * Wraps one CELLS entry as a lazy-list row whose invoke, called inside a LazyItemScope, hands the
 * cell and view model to CMAddRowItem.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class NewContactAddRowItem(
    private val cell: CELLS,
    private val viewModel: CMAContactDetailScreenViewModel,
    private val onAddRowClick: (CELLS) -> Unit,
)
{
    @Composable
    operator fun LazyItemScope.invoke() {
        CMAddRowItem(
            cell,
            { onAddRowClick(cell) },
            viewModel
        )
    }
}
