/*
 * Returns the L_LISTINGZIP string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_LISTINGZIPGetter {
    fun get(state: CMASubjectScreenState): String = state.L_LISTINGZIP
}
