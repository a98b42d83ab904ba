/*
 * Returns the L_ADDRPREDIR string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object L_ADDRPREDIRGetter {
    fun get(state: CMASubjectScreenState): String = state.L_ADDRPREDIR
}
