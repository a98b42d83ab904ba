/*
 * Returns the listCollapsibleSections field of the given cover sheet screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal object CoverSheetListSectionsGetter {
	fun get(state: CoverSheetScreenState) = state.listCollapsibleSections
}
