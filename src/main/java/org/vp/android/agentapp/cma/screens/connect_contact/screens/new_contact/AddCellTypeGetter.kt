/*
 * Selector object that returns the contact detail state's addCellType string, which may be null.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

object AddCellTypeGetter : (CMAContactDetailScreenState) -> String? {
    override fun invoke(state: CMAContactDetailScreenState): String? {
        return state.addCellType
    }
}
