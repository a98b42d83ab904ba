/*
 * Function object that reads the currently selected CELLS, or null if none is selected, from the
 * contact-detail screen state.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

object SelectedCellGetter : (CMAContactDetailScreenState) -> CELLS?{
    override fun invoke(state: CMAContactDetailScreenState): CELLS? = state.selectedCell
}
