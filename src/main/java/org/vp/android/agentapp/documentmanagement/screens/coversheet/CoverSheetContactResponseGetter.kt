/*
 * Returns the contactsResponse field of the given ContactsState.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal object CoverSheetContactResponseGetter {
	fun get(state: ContactsState) = state.contactsResponse
}
