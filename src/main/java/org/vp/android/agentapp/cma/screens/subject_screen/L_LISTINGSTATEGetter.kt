/*
 * Returns the L_LISTINGSTATE string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_LISTINGSTATEGetter {
    fun get(state: CMASubjectScreenState): String = state.L_LISTINGSTATE
}
