/*
 * Binds one cell to an add-row callback, giving a no-argument lambda that passes that cell when
 * invoked.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

class AddRowClickAction(
    private val onAddRowClick: (cell: CELLS) -> Unit,
    private val cell: CELLS
) :
    () -> Unit {
    override fun invoke() {
        onAddRowClick(cell)
    }
}
