/*
 * Builds a label/value row for one CELLS entry: invoke passes the cell to CMLabelValueEditItem
 * with text-change and remove callbacks bound to that cell, and passes the label callback, which
 * takes a cell and a String, unbound.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class NewContactLabelValueItem(
    private val cell: CELLS,
    private val onLabelClick: (CELLS, String) -> Unit,
    private val onTextChange: (String, CELLS, String?) -> Unit,
    private val onRemoveClick: (CELLS) -> Unit,
)
{
    @Composable
    operator fun LazyItemScope.invoke() {
        CMLabelValueEditItem(
            cell,
            NewContactLabelValueTextChange(onTextChange, cell),
            NewContactLabelValueRemove(onRemoveClick, cell),
            onLabelClick
        )
    }
}
