/*
 * Shows notification listings in Compose and opens the listing detail screen when one is tapped.
 * The fragment reads the activity-scoped view model state and picks a list or gallery screen by
 * the gallery flag. A tap passes the item's CD_MLS to launchTabletWithListingsArray. That method
 * joins five listing groups into one array, finds the tapped listing's position, puts the array on
 * the SearchDataManager instance and starts ListingDetailActivity with that position.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.mocking.MockableMavericksView
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager
import org.vp.android.agentapp.ui.base.BaseFragment
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing.GalleryScreen
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing.ListScreen
import org.vp.android.agentapp.utls.CommonUtils

class RVPListFragmentCompose : BaseFragment(), MockableMavericksView {
    private val TAG = "RVPListFragmentCompose"

    /**
     * Scoped to the host activity, so the gallery flag and response are shared with anything else
     * using this activity's view model.
     */
    private val notificationListingsViewModel: NotificationListingsDataViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The Compose view replaces any view the base class returns, and that view is discarded.
        return ComposeView(requireContext()).apply {
            setContent {
                ListOrGallery()
            }
        }
    }

    /**
     * Left empty because the composable collects state itself and recomposes on changes.
     */
    override fun invalidate() {}

    override fun onResume() {
        super.onResume()
    }


    @Composable
    fun ListOrGallery() {
        // Each collected property triggers recomposition only when that property changes.
        val isGallerySelected by notificationListingsViewModel.collectAsState(NotificationListingDataState::isGallerySelected)
        val list by notificationListingsViewModel.collectAsState(NotificationListingDataState::notificationResponse)


        val handlePropertyClick = CommonUtils.throttleFirst(coroutineScope = lifecycleScope) {

        }
        if (!isGallerySelected) {

                // A null response becomes an empty FetchNotificationResponse and a missing CD_MLS
                // becomes an empty string, so the tap handler always gets non-null arguments.
                ListScreen(list ?: FetchNotificationResponse()) {
                    launchTabletWithListingsArray(
                        list ?: FetchNotificationResponse(),
                        it.CD_MLS ?: ""
                    )
                }

        } else {
            GalleryScreen(list ?: FetchNotificationResponse()) {
                launchTabletWithListingsArray(list ?: FetchNotificationResponse(), it.CD_MLS ?: "")
            }
        }
    }

    fun populateList() {

    }

    fun populateGallery() {

    }


    private fun launchTabletWithListingsArray(detailsVM: FetchNotificationResponse, lcd_MLS: String): Int {
        val listingMaps: ArrayList<HashMap<String?, Any?>?>
        listingMaps = ArrayList()
        // The groups are joined in the order new, sold, price, status, open, and the index sent to
        // the detail screen counts positions in this joined order.
        for (item in detailsVM.newListingsMap) {
            listingMaps.add(item)
        }
        for (item in detailsVM.soldListingsMap) {
            listingMaps.add(item)
        }
        for (item in detailsVM.priceListingsMap) {
            listingMaps.add(item)
        }
        for (item in detailsVM.statusListingsMap) {
            listingMaps.add(item)
        }
        for (item in detailsVM.openListingsMap) {
            listingMaps.add(item)
        }

        var i = 0
        VPLog.d(TAG, "--- Start launchTabletWithListingsArray ---")
        var index = -1

        // The first match wins and later duplicates are ignored. If nothing matches, the index
        // stays -1. For example, with three new and two sold listings, a match on the second sold
        // item gives index 4.
        for (item in listingMaps) {
            if (HashMapHelper.getString(item, "L_CD_MLS") == lcd_MLS) {
                index = i
                break
            }
            i++
        }
        val intent = Intent(requireContext(), ListingDetailActivity::class.java)
        intent.putExtra("ARG_LISTING_INDEX", index)

        // The detail screen receives a new list holding the same map entries, set before the
        // activity is started.
        SearchDataManager.getInstance().listingsArray = ArrayList(listingMaps)

        startActivity(intent)

        // slide-in transition for the detail screen
        requireActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
        return index
    }
}
