package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

/**
 * Returns listAllCELLS unchanged; a null list is not replaced with an empty one.
 */
object ListCellsGetter : (CMADataState) -> List<CELLS>? {
    override fun invoke(p1: CMADataState): List<CELLS>? {
        return p1.listAllCELLS
    }
}
