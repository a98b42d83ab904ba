/*
 * Builds a notes row for one CELLS entry: invoke hands the cell to CMNotesEditItem with
 * text-change and remove callbacks bound to it; unlike the address and label/value rows, no label
 * callback is passed.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class NewContactNotesItem(
    private val cell: CELLS,
    private val onTextChange: (String, CELLS, String?) -> Unit,
    private val onRemoveClick: (CELLS) -> Unit,
)
{
    @Composable
    operator fun LazyItemScope.invoke() {
        CMNotesEditItem(
            cell,
            NewContactNotesTextChange(onTextChange, cell),
            NewContactNotesRemove(onRemoveClick, cell)
        )
    }
}
