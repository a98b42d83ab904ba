/*
 * Returns the showCompletionDialog field of the given cover sheet screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal object CoverSheetShowCompletionDialogGetter {
	fun get(state: CoverSheetScreenState) = state.showCompletionDialog
}
