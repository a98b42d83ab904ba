/*
 * Returns the L_LISTING_TAXES string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_LISTING_TAXESGetter {
    fun get(state: CMASubjectScreenState): String = state.L_LISTING_TAXES
}
