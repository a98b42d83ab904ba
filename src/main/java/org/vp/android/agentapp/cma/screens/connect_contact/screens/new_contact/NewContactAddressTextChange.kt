/*
 * Turns the three-argument text-change callback into a two-argument one by fixing the cell, which
 * is placed between the address and the type when forwarding.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class NewContactAddressTextChange(
    private val onTextChange: (String, CELLS, String) -> Unit,
    private val cell: CELLS,
) : (String, String) -> Unit {
    override fun invoke(address: String, type: String) {
        onTextChange(address, cell, type)
    }
}
