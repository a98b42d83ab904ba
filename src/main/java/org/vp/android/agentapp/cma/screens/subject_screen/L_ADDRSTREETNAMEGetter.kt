/*
 * Returns the L_ADDRSTREETNAME string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_ADDRSTREETNAMEGetter {
    fun get(state: CMASubjectScreenState): String = state.L_ADDRSTREETNAME
}
