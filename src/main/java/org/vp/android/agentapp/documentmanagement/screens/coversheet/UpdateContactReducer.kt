/*
 * Replaces the selected contact in the screen state with the given value; null clears the
 * selection and other fields stay unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

internal class UpdateContactReducer(
    private val contact: CONTACTS?,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            selectedContact = contact
        )

    }
}
