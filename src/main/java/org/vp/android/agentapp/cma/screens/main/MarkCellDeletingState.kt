/*
 * Reducer that appends cellId to deletingCellsIds through a copied list, so the previous list is
 * left untouched. An id already present is added again.
 */
package org.vp.android.agentapp.cma.screens.main

internal class MarkCellDeletingState(private val cellId: String) : (CMAMainScreenState) -> CMAMainScreenState {
    override fun invoke(currentState: CMAMainScreenState): CMAMainScreenState {
       val list= currentState.deletingCellsIds.toMutableList()
        list.add(cellId)
        return currentState.copy(
            deletingCellsIds = list,
        )
    }
}
