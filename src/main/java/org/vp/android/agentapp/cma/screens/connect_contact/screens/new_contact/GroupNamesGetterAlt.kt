package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

/**
 * Reads the same listGroupNames as GroupNamesGetter, so both return identical results.
 */
object GroupNamesGetterAlt : (CMAContactDetailScreenState) -> List<*>? {
    override fun invoke(p1: CMAContactDetailScreenState): List<*>? {
        return p1.listGroupNames
    }
}
