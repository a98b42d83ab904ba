/*
 * Selector object that returns the contact detail state's group names as an untyped list, which
 * may be null.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

object GroupNamesGetter : (CMAContactDetailScreenState) -> List<*>? {
    override fun invoke(state: CMAContactDetailScreenState): List<*>? {
        return state.listGroupNames
    }
}
