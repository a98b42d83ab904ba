/*
 * Property reference that selects the deleting cell ids from the main screen state.
 */
package org.vp.android.agentapp.cma.screens.main

val deletingCellsIdsSelector = CMAMainScreenState::deletingCellsIds
