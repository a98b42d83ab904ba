/*
 * Renders a single-value edit row for one cell inside a lazy list item, and forwards each edited
 * value together with that cell to onTextChange.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

class CellEditItemContent(
    private val cell: CELLS,
    private val onTextChange: (value: String, cell: CELLS, fid: String?) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CMSingleValueEditItem(cell) {
            // These rows have no fid, so null is always passed.
            onTextChange(it, cell, null)
        }


    }
}
