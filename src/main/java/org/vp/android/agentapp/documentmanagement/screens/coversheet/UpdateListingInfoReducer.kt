/*
 * Replaces the selected listing info with the given list as a whole; an empty list is stored as it
 * is.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal class UpdateListingInfoReducer(
      private val listingInfo: List<String>,
): (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            selectedListingInfo = listingInfo
        )

    }
}
