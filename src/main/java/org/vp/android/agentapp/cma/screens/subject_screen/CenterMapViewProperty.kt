/*
 * Property reference that reads centerMapView, a LatLng per its JVM signature, from a
 * CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object CenterMapViewProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "centerMapView",
    "getCenterMapView()Lcom/google/android/gms/maps/model/LatLng;",
    0
) {
    /**
     * Any receiver that is not a CMASubjectScreenState, including null, fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).centerMapView
}
