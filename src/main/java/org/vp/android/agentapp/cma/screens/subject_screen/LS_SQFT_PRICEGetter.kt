/*
 * Returns the LS_SQFT_PRICE string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object LS_SQFT_PRICEGetter {
    fun get(state: CMASubjectScreenState): String = state.LS_SQFT_PRICE
}
