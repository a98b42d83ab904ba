/*
 * Builds an address row for one CELLS entry: invoke passes the cell to CMAddressEditItem with
 * text-change and remove callbacks already bound to that cell, while the label callback is passed
 * through unbound and still takes the cell as an argument.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class NewContactAddressItem(
    private val cell: CELLS,
    private val onAddressLabelClick: (CELLS) -> Unit,
    private val onTextChange: (String, CELLS, String) -> Unit,
    private val onRemoveClick: (CELLS) -> Unit,
)
{
    @Composable
    operator fun LazyItemScope.invoke() {
        CMAddressEditItem(
            cell,
            NewContactAddressTextChange(onTextChange, cell),
            NewContactAddressRemove(onRemoveClick, cell),
            onAddressLabelClick
        )
    }
}
