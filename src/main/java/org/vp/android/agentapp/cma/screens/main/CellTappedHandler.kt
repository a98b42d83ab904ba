/*
 * Turns a cell tap into opening property details: the listing maps are built on the IO dispatcher,
 * and then the details screen is opened on the main dispatcher.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CellTappedHandler(val fragment: CMAMainFragment) : (LightCELL) -> Unit {
    override fun invoke(cell: LightCELL) {
        fragment.lifecycleScope.launch(MyDispatchers.IO) {
            // Header cells are skipped; every other cell becomes a listing map
            val cells = fragment.listCELLS.filter {
                it.n != "VPCMAPropertyHeaderTableViewCell"
            }.map { HashMap(fragment.getListingAsMap(it)) }

            // The index counts only the filtered list, so header cells do not shift it; it is -1
            // when no listing has the tapped cell's MLS code.
            val index = cells.indexOfFirst {
                it["CD_MLS"] == cell.cd_MLS
            }

            withContext(MyDispatchers.main) {
                fragment.openPropertyDetails(cells, index)
            }
        }
    }
}
