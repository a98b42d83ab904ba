/*
 * Stores the given index as selectedTabIndex and leaves mapSatelliteTabIndex and every other field
 * unchanged.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

class UpdateSelectedTabIndexReducer(
    private val index:Int
):(CMASubjectScreenState)->CMASubjectScreenState{
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(selectedTabIndex = index)
    }
}
