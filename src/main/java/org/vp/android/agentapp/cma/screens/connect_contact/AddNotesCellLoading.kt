/*
 * Reducer that marks a note add-cell request as in flight, tagging it with the "addNote:" action
 * that AddNotesCellResult matches.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Loading

internal object AddNotesCellLoading :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        return state.copy(addCellType = "addNote:", addCellResponse = Loading())
    }
}
