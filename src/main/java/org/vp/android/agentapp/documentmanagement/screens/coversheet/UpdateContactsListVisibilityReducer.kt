/*
 * Stores the given String and Boolean pair as the contacts list visibility, replacing both parts
 * at once and leaving other fields unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal class UpdateContactsListVisibilityReducer(
    private val pair: Pair<String, Boolean>,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            contactsListVisibility = pair
        )

    }
}
