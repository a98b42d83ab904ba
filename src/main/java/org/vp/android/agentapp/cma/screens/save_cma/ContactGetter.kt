package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

/**
 * Getter for the `contact` property of [CMADataState].
 */
internal class ContactGetter : (CMADataState) -> CONTACTS? {

    /**
     * Returns null whenever the state carries no contact.
     */
    override fun invoke(state: CMADataState): CONTACTS? = state.contact
}
