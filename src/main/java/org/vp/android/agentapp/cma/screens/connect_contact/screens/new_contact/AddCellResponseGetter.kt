/*
 * Selector object that reads the pending add-cell request result, as an untyped and possibly null
 * Async, from the contact detail state.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

object AddCellResponseGetter : (CMAContactDetailScreenState) -> Async<*>? {
    override fun invoke(state: CMAContactDetailScreenState): Async<*>? {
        return state.addCellResponse

    }
}
