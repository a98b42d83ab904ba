/*
 * Fixes the cell on a notes text-change callback; the new text is forwarded with a null third
 * argument, as for label/value rows.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class NewContactNotesTextChange(
    private val onTextChange: (String, CELLS, String?) -> Unit,
    private val cell: CELLS,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onTextChange(it, cell, null)
    }
}
