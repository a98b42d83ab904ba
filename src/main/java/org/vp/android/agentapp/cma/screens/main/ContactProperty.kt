/*
 * Returns the contact held in a CMADataState, for state lookups.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.cma.CMADataState

object ContactProperty {
    fun get(state: CMADataState) = state.contact
}
