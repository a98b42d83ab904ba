/*
 * Returns the L_CD_SCHOOLDIST string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_CD_SCHOOLDISTGetter {
    fun get(state: CMASubjectScreenState): String = state.L_CD_SCHOOLDIST
}
