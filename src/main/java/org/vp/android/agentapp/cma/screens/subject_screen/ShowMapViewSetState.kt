/*
 * Replaces showMapView with the constructor flag, and all other screen state carries over
 * unchanged.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

internal class ShowMapViewSetState(
    private val show: Boolean
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(showMapView = show)
    }
}
