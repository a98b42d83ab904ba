/*
 * Turns a header cell click into one key by joining v1, v2 and v3 with underscores, for example
 * "a_b_c".
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

internal class HeaderClickAdapter(private val onHeaderClick: (String) -> Unit) :
    Function1<LightCELL, Unit> {
    override fun invoke(cell: LightCELL) {
        onHeaderClick(cell.v1 + "_" + cell.v2 + "_" + cell.v3)
    }
}
