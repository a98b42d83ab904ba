/*
 * Returns the LS_NO_BEDROOMS string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object LS_NO_BEDROOMSGetter {
    fun get(state: CMASubjectScreenState): String = state.LS_NO_BEDROOMS
}
