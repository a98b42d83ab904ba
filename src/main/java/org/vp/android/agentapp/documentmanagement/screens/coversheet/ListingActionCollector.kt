/*
 * Starts action2 for a listing and reloads the cover sheet when its response comes back. The
 * listing info is stored in the view model before action2 runs for the first entry. The view
 * model's state flow is then watched: a LoadCoversheetItem response while listing info is present
 * loads the cover sheet, and each result goes to ListingAsyncHandler.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.CallerKey

class ListingActionCollector(private val fragment: CoverSheetFragment,
                          private val listing: List<String>,
                          private val navController: NavController) {
    /**
     * listing must hold at least one entry, since listing[0] throws on an empty list.
     */
    suspend fun collectListing() {
        fragment.coverSheetScreenViewModel.updateListingInfo(listing)
        fragment.coverSheetScreenViewModel.performAction2ForListing(
            fragment.coverSheetFragmentArgs.folder,
            listing[0]
        )
        // A StateFlow never completes, so this call suspends until its coroutine is cancelled.
        fragment.coverSheetScreenViewModel.stateFlow.collect { state ->
            val action2Response = state.action2Response.invoke()
            if (action2Response?.callerKey == CallerKey.LoadCoversheetItem
                && state.selectedListingInfo.isNotEmpty()
            ) {
                // The listing section label is the callerKey, or an empty string when it is
                // missing.
                fragment.coverSheetScreenViewModel.loadCoverSheetAfterAction2(
                    request = GetCoverSheetRequest(
                        cd_Folder = fragment.coverSheetFragmentArgs.folder.DMFC_CD_FOLDER
                    ),
                    callerKey = fragment.listingSectionValue?.sectionData?.label ?: "",
                )
                    .collectLatest { ListingAsyncHandler(fragment, navController)(it) }
            }
        }
    }
}
