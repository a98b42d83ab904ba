/*
 * Returns the LL_NO_ACRES_TOTAL string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object LL_NO_ACRES_TOTALGetter {
    fun get(state: CMASubjectScreenState): String = state.LL_NO_ACRES_TOTAL
}
