/*
 * Shows the user's favorite-listing notifications as a list and lets each row be opened or
 * deleted. The activity-scoped view model's notifications state feeds a single row group inside a
 * Groupie adapter. The latest response is kept so that a tap can find the listing's position.
 * Opening a row marks it read and starts the listing detail screen with that position and a copy
 * of the listings. Deleting sends a request whose Loading, Success or Fail result drives a
 * progress dialog, and a success reloads the list.
 */
package org.vp.android.agentapp.ui.favt_notifications

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.mocking.MavericksViewMocks
import com.airbnb.mvrx.mocking.MockableMavericksView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.RemoveFavtNotificationRequest
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationsResponse
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.databinding.FragmentPaSearchNotificationsBinding
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity
import org.vp.android.agentapp.listingsearch.activities.SavedSearchSummaryActivity
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager
import org.vp.android.agentapp.ui.base.BaseFragment
import org.vp.android.agentapp.ui.search_notifications.VPAgentNotificationHelper
import org.vp.android.agentapp.utls.ListGroup
import org.vp.android.agentapp.utls.notifications.NotificationsUtils

class FavtNotificationsFragment : BaseFragment() , MockableMavericksView{
    /**
     * Scoped to the host activity by Mavericks, so this state is shared with that activity rather
     * than tied to the fragment instance.
     */
    val notificationsViewModel: FavtNotificationsViewModel by activityViewModel()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPaSearchNotificationsBinding

    var adapter: GroupAdapter<GroupieViewHolder>? = null
    /**
     * The only group in the adapter; updating it swaps the rows without replacing the adapter.
     */
    val group = ListGroup<BindableItem<*>>()

    /**
     * Stays null until the first notifications emission; the click handler then falls back to an
     * empty response.
     */
    var notificationsResponse: FavtNotificationsResponse? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentPaSearchNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun myOnActivityCreated(savedInstanceState: Bundle?) {
        super.myOnActivityCreated(savedInstanceState)
        setupRecyclerView()
        invalidate()
    }

    override fun onResume() {
        super.onResume()
        // make sure the clear all button is hidden
        (requireActivity() as? SavedSearchSummaryActivity)?.showHideClearAll(false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rows follow the loaded notifications; a tap reads the listings of this response.
        notificationsViewModel.onEach(FavtNotificationState::notifications) { response ->
            notificationsResponse = response()
            // A null response, such as one not yet loaded or a failed load, turns into an empty
            // list and clears the rows.
            group.update(NotificationsUtils.convertFavtNotificationResponseToItems(response()?.favoriteNotifications ?: emptyList()))
        }

        notificationsViewModel.onEach(
            FavtNotificationState::removeFavtNotificationResponse
        ) { response ->
            when (response) {
                is Loading -> {
                    showProgressDialog()
                }
                is Success -> {
                    hideProgressDialog()
                    //refresh screen
                    lifecycleScope.launch { notificationsViewModel.loadFavtNotifications() }
                }
                is Fail -> {
                    // On failure the dialog is hidden, no reload runs and the row stays.
                    hideProgressDialog()
                }
                else -> {
                    //nothing.
                }
            }
        }
    }

    private fun setupRecyclerView() {

        adapter = GroupAdapter<GroupieViewHolder>()

        adapter?.run {
            add(group)
        }
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.cellList.run {
            layoutManager = linearLayoutManager
            adapter = this@FavtNotificationsFragment.adapter

            // The divider uses the layout manager's vertical orientation, so lines are drawn
            // between rows.
            val dividerItemDecoration = DividerItemDecoration(binding.cellList.context,
                linearLayoutManager.orientation)
            addItemDecoration(dividerItemDecoration)
        }


        // Only UIFavtNotificationItem rows react, and their action chooses between opening and
        // deleting; taps on any other item type are ignored.
        adapter?.setOnItemClickListener { item, _ ->
            if (item is UIFavtNotificationItem && item.action == UIFavtNotificationItem.UIAction.clicked) {
                VPAgentNotificationHelper.setFavoriteNotificationViewed(requireContext(), item.appNote.MSAAFN_CD_FAVORITENOTIFICATIONID ?: "")
                // If the row's MLS number is not among the response's listings, the index passed
                // on is -1.
                launchTabletWithListingsArray(notificationsResponse ?: FavtNotificationsResponse(), item.appNote.cd_MLS ?: "")
                //update this notification's isRead to true
                notificationsViewModel.updateNotificationRead(item.appNote.MSAAFN_CD_FAVORITENOTIFICATIONID ?: "")

            } else if (item is UIFavtNotificationItem && item.action == UIFavtNotificationItem.UIAction.delete) {
                // The result does not come back here; it arrives through the
                // removeFavtNotificationResponse subscription set up in onViewCreated.
                lifecycleScope.launch {
                    val request =
                        RemoveFavtNotificationRequest(
                            item.appNote.MSAAFN_CD_FAVORITENOTIFICATIONID
                        )
                    notificationsViewModel.removeFavtNotification(request)
                }
            }
        }
    }

    /**
     * Returns the index it put into the intent.
     */
    private fun launchTabletWithListingsArray(
            notificationResponse: FavtNotificationsResponse,
            lcD_MLS: String
        ): Int {

            fun getListingIndexByName(lcD_MLS: String): Int {
                //find the index of the listing with the given MLS number
                for ((index, listing) in (notificationResponse.listingMap.withIndex())) {
                    // A linear scan that stops at the first match: if listingMap holds three
                    // listings and the second one's L_CD_MLS matches, the result is 1; with no
                    // match it is -1.
                    if (HashMapHelper.getString(listing, "L_CD_MLS") == lcD_MLS) {
                        return index
                    }
                }
                return -1
            }

            val listingIndex = getListingIndexByName(lcD_MLS)

            val mIntent = Intent(requireContext(), ListingDetailActivity::class.java)
            with(mIntent) {
                putExtra("ARG_LISTING_INDEX", listingIndex)
            }

            val notificationList = notificationResponse.listingMap

            // ARG_LISTING_INDEX counts positions in this list, so the singleton gets the list
            // before the activity is started.
            SearchDataManager.getInstance().run {
                //hand a copy of the list to the search data manager
                listingsArray = ArrayList(notificationList)
            }

            startActivity(mIntent)
            // Called straight after startActivity so the detail screen slides up from the bottom
            // while this screen stays in place.
            requireActivity().overridePendingTransition(
                R.anim.slide_in_from_bottom,
                R.anim.do_nothing
            )
            return listingIndex
        }


    /**
     * Does nothing; state changes are handled by the onEach subscriptions.
     */
    override fun invalidate() = Unit

    /**
     * Supplies the Mavericks mock states for this view, as MockableMavericksView requires.
     */
    override fun provideMocks(): MavericksViewMocks<out MockableMavericksView, out Parcelable> {
        return mocks()
    }
}
