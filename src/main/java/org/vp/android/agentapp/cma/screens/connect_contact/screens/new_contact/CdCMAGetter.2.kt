/*
 * Selector object that returns the cdCMA string, possibly null, from the CMA data state.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.CMADataState

object CdCMAGetter : (CMADataState) -> String? {
    override fun invoke(p1: CMADataState): String? {
        return p1.cdCMA
    }
}
