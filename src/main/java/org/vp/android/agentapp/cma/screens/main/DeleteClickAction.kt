/*
 * Binds a cell to a delete callback, so the action can later be invoked with no arguments.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

internal class DeleteClickAction(
    private val onDeleteClick: (LightCELL) -> Unit,
    private val cell: LightCELL
) : Function0<Unit> {
    override fun invoke() {
        onDeleteClick(cell)
    }
}
