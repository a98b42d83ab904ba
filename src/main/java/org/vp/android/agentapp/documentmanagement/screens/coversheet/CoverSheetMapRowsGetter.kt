/*
 * Returns the mapCollapsibleRows field of the given cover sheet screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal object CoverSheetMapRowsGetter {
	fun get(state: CoverSheetScreenState) = state.mapCollapsibleRows
}
