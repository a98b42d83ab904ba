/*
 * Reducer that moves one cell within a copy of listItems and stores the result as listAllCELLS.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

internal class MoveItemState(private val listItems:List<LightCELL>, private val toPosition:Int, private val fromPosition:Int) : (CMAMainScreenState) -> CMAMainScreenState {
    override fun invoke(currentState: CMAMainScreenState): CMAMainScreenState{
        val list: MutableList<LightCELL> = mutableListOf()
        list.addAll(listItems)
        // Removing the item shifts later items left, so toPosition indexes the shortened list. For
        // example, A,B,C with from 0 and to 2 gives B,C,A.
        val item = list.removeAt(fromPosition)
        list.add(toPosition,item)
        return currentState.copy(
            listAllCELLS = list,
        )
    }
}
