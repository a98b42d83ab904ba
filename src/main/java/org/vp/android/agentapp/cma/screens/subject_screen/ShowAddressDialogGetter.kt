/*
 * Reads the nullable showAddressDialog pair, with its types unchecked, from state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

object ShowAddressDialogGetter {
    fun get(state: CMASubjectScreenState): Pair<*, *>? = state.showAddressDialog
}
