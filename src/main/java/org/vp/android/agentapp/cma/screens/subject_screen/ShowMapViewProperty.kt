/*
 * Property reference that reads the Boolean showMapView from a CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object ShowMapViewProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "showMapView",
    "getShowMapView()Z",
    0
) {
    /**
     * The Boolean is returned boxed, and other receivers fail the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).showMapView
}
