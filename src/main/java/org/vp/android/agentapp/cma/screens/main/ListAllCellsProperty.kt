package org.vp.android.agentapp.cma.screens.main

/**
 * Returns state.listAllCELLS as stored, with no copying or filtering applied.
 */
object ListAllCellsProperty {
    fun get(state: CMAMainScreenState) = state.listAllCELLS
}
