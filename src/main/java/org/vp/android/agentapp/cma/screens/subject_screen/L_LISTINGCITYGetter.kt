/*
 * Returns the L_LISTINGCITY string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_LISTINGCITYGetter {
    fun get(state: CMASubjectScreenState): String = state.L_LISTINGCITY
}
