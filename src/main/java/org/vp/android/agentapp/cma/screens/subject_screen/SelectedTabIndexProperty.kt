/*
 * Property reference that reads selectedTabIndex, an Int per its JVM signature, from a
 * CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object SelectedTabIndexProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "selectedTabIndex",
    "getSelectedTabIndex()I",
    0
) {
    /**
     * The Int is returned boxed as Any?, and other receivers fail the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).selectedTabIndex
}
