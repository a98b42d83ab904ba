/*
 * Returns the LDID_I7NT string held in the given screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object LDID_I7NTGetter {
    fun get(state: CMASubjectScreenState): String = state.LDID_I7NT
}
