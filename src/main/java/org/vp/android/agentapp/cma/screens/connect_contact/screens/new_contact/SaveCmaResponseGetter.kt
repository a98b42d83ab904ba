/*
 * Selector object that reads the save-CMA request result from the main CMA screen state, as an
 * untyped Async.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState

object SaveCmaResponseGetter : (CMAMainScreenState) -> Async<*>? {
    override fun invoke(state: CMAMainScreenState): Async<*>? {
        return state.saveCMAResponse
    }
}
