/*
 * Reads the showDeleteSubjectDialog flag from the subject screen state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object ShowDeleteSubjectDialogGetter {
    fun get(state: CMASubjectScreenState): Boolean = state.showDeleteSubjectDialog
}
