/*
 * Returns each cell unchanged, so the cell object itself acts as its identity wherever this
 * function is applied.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

internal object CMAMainScreenContentIdentity : Function1<LightCELL, Any> {
    override fun invoke(cell: LightCELL): Any {
        return cell
    }
}
