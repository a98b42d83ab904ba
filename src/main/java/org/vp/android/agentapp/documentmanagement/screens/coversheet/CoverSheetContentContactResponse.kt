/*
 * Reads the contacts response out of the cover sheet screen state, unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal fun coverSheetContentContactResponse(
	state: CoverSheetScreenState
) =
	state.contactsResponse
