/*
 * Reads the cdCMA value from screen state, returning null when unset.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object CdCMAGetter {
    fun get(state: CMASubjectScreenState): String? = state.cdCMA
}
