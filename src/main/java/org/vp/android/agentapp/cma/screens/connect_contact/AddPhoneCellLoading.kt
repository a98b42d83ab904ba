/*
 * Reducer that marks a phone add-cell request as in flight, tagging it with the "addPhone:" action
 * that AddPhoneCellResult matches.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Loading

internal object AddPhoneCellLoading :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        return state.copy(addCellType = "addPhone:", addCellResponse = Loading())
    }
}
