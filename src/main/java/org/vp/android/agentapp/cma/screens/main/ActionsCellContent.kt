/*
 * Wraps one list cell as a row-scoped composable that draws its action row, with a delete action
 * bound to this cell.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

internal class ActionsCellContent(
    private val cmaMainScreenViewModel: CMAMainScreenViewModel,
    private val cell: LightCELL,
    private val onDeleteClick: (LightCELL) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The RowScope argument is not used; only the view model and the cell pass through.
        ActionsRow(
            onDeleteClick = DeleteClickAction(onDeleteClick, cell),
            cmaMainScreenViewModel = cmaMainScreenViewModel,
            cell = cell
        )
    }
}
