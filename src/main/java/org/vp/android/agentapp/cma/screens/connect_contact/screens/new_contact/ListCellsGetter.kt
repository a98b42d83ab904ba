/*
 * Selector object that returns the CMA data state's listAllCELLS list of LightCELL entries, which
 * may be null.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

object ListCellsGetter : (CMADataState) -> List<LightCELL>? {
    override fun invoke(state: CMADataState): List<LightCELL>? {
        return state.listAllCELLS
    }
}
