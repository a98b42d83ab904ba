/*
 * Returns the LS_AMT_STRUCT_SQFT_ACT string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object LS_AMT_STRUCT_SQFT_ACTGetter {
    fun get(state: CMASubjectScreenState): String = state.LS_AMT_STRUCT_SQFT_ACT
}
