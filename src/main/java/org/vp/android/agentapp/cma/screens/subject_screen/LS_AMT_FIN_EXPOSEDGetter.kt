/*
 * Returns the LS_AMT_FIN_EXPOSED string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object LS_AMT_FIN_EXPOSEDGetter {
    fun get(state: CMASubjectScreenState): String = state.LS_AMT_FIN_EXPOSED
}
