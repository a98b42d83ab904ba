/*
 * Returns the LDID_I5NT string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object LDID_I5NTGetter {
    fun get(state: CMASubjectScreenState): String = state.LDID_I5NT
}
