/*
 * Stores the given index as mapSatelliteTabIndex without any range check, so a negative or
 * out-of-range value reaches the state as it is.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

class UpdateSelectedMapSatelliteTabIndexReducer(
    private val index: Int
):(CMASubjectScreenState) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(mapSatelliteTabIndex = index)
    }
}
