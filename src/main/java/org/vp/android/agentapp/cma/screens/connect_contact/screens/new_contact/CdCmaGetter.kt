/*
 * Function object that reads the nullable cdCMA field from a CMADataState.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.CMADataState

object CdCmaGetter : (CMADataState) -> String? {
    override fun invoke(state: CMADataState) =state.cdCMA
}
