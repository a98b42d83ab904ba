/*
 * Supplies a callback that does nothing when invoked, for handlers that need no action.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal val CoverSheetContentEmptyAction: () -> Unit
	get() {
		return { }
	}
