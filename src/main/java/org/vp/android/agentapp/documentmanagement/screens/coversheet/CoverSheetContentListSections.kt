/*
 * Reads the list of collapsible sections out of the cover sheet screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal fun coverSheetContentListSections(
	state: CoverSheetScreenState
) =
	state.listCollapsibleSections
