/*
 * Reducer that records the picked cell and type string, replacing any earlier selection. The rest
 * of the state is copied unchanged.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal class CMAContactDetailScreenViewModelUpdateSelectedCell(
    private val cell: CELLS,
    private val type: String
) : Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {

    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        return state.copy(
            selectedCell = cell,
            selectedType = type
        )
    }
}
