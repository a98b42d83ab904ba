/*
 * Reads the nullable centerMapView LatLng straight from the subject screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.google.android.gms.maps.model.LatLng

object CenterMapViewGetter {
    fun get(state: CMASubjectScreenState): LatLng? = state.centerMapView
}
