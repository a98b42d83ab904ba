/*
 * Function object that extracts selectedTabIndex from a CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

private object MapSatelliteSelectedIndex : Function1<CMASubjectScreenState, Int> {
    override fun invoke(state: CMASubjectScreenState): Int = state.selectedTabIndex
}
