/*
 * Binds a remove callback to one notes cell and exposes it as a no-argument () -> Unit.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class NewContactNotesRemove(
    private val onRemoveClick: (CELLS) -> Unit,
    private val cell: CELLS,
) : () -> Unit {
    override fun invoke() {
        onRemoveClick(cell)
    }
}
