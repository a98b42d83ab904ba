/*
 * Property reference that reads mapSatelliteTabIndex, an Int per its JVM signature, from a
 * CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object MapSatelliteTabIndexProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "mapSatelliteTabIndex",
    "getMapSatelliteTabIndex()I",
    0
) {
    /**
     * The Int is returned boxed as Any?, and other receiver types fail the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).mapSatelliteTabIndex
}
