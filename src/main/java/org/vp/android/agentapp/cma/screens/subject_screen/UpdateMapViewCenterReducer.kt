/*
 * Replaces the stored map centre with the given LatLng; copy carries every other field over
 * unchanged.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.google.android.gms.maps.model.LatLng

class UpdateMapViewCenterReducer(
    private val center: LatLng
):(CMASubjectScreenState) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(
            centerMapView = center
        )
    }
}
