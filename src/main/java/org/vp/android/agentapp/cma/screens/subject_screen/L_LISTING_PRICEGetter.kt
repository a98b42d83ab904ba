/*
 * Returns the L_LISTING_PRICE string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_LISTING_PRICEGetter {
    fun get(state: CMASubjectScreenState): String = state.L_LISTING_PRICE
}
