/*
 * Handles the result of a listing-section load for the cover sheet. On both failure and success it
 * clears the view model's listing info and nulls the "ListingSelectionListing" entry in the
 * current back stack entry's saved state. Other states are ignored.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class ListingAsyncHandler(
    private val fragment: CoverSheetFragment,
    private val navController: NavController,
) {
    /**
     * Returns once the work is launched; the clearing itself runs later on the main dispatcher.
     */
    suspend operator fun invoke(async: Async<List<CollapsableSectionUI>?>) {
        when (async) {
            is Fail<*> -> {
                fragment.lifecycleScope.launch (MyDispatchers.main){
                    // Clear the listing info and the listing selection result
                    fragment.coverSheetScreenViewModel.updateListingInfo(emptyList())
                    // If there is no current back stack entry, nothing is cleared; observers of
                    // this key receive null.
                    navController.currentBackStackEntry?.savedStateHandle?.set<Any?>("ListingSelectionListing", null)
                }
            }

            is Success<*> -> {
                fragment.lifecycleScope.launch(MyDispatchers.main) {
                    // The loaded list is not used here; success clears exactly as failure does.
                    fragment.coverSheetScreenViewModel.updateListingInfo(emptyList())
                    navController.currentBackStackEntry?.savedStateHandle?.set<Any?>("ListingSelectionListing", null)
                }
            }
            else -> {}
        }
    }
}
