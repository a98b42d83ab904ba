/*
 * Returns the updateCoverSheet field of the given cover sheet screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal object CoverSheetSaveInProgressGetter {
	fun get(state: CoverSheetScreenState) = state.updateCoverSheet
}
