/*
 * A second selector on the same listGroupNames field; for any given state it returns the same
 * value as GroupNamesGetter.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

object GroupNamesGetterAlt : (CMAContactDetailScreenState) -> List<*>? {
    override fun invoke(state: CMAContactDetailScreenState): List<*>? {
        return state.listGroupNames
    }
}
