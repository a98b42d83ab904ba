/*
 * Shows the active saved-search notifications as a vertical list and sends taps on a row either to
 * a details screen or to a removal request. The view model is scoped to the activity.
 * onViewCreated subscribes to its state so that the one ListGroup held by the adapter is refilled
 * whenever the notifications change. A successful removal starts a reload of the active
 * notifications, and the reloaded list comes back through that same subscription. While the
 * fragment is resumed, the host's clear-all control is shown, but only if the host is a
 * SavedSearchSummaryActivity.
 */
package org.vp.android.agentapp.ui.search_notifications

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.mocking.MavericksViewMocks
import com.airbnb.mvrx.mocking.MockableMavericksView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.RemoveActiveNotificationRequest
import org.vp.android.agentapp.databinding.FragmentPaSearchNotificationsBinding
import org.vp.android.agentapp.listingsearch.activities.SavedSearchSummaryActivity
import org.vp.android.agentapp.ui.base.BaseFragment
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationDetailsActivity
import org.vp.android.agentapp.utls.ListGroup

class SearchNotificationsFragment : BaseFragment(), MockableMavericksView {

    lateinit var binding: FragmentPaSearchNotificationsBinding
    var adapter: GroupAdapter<GroupieViewHolder>? = null
    /**
     * The single group added to the adapter in setupRecyclerView. Later changes go through update
     * on this group, so the adapter itself is never replaced.
     */
    val group = ListGroup<BindableItem<*>>()
    /**
     * Resolved through activityViewModel, so the activity and its other fragments share the same
     * instance and state.
     */
    val notificationsViewModel: SavedSearchNotificationsViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = FragmentPaSearchNotificationsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun myOnActivityCreated(savedInstanceState: Bundle?) {
        super.myOnActivityCreated(savedInstanceState)

        setupRecyclerView()

        invalidate()
    }

    /**
     * Paired with onPause, so the clear-all control is visible only while this list is in the
     * foreground. The safe cast makes any other host skip the call silently.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as? SavedSearchSummaryActivity)?.showHideClearAll(true)
    }

    override fun onPause() {
        super.onPause()

        (requireActivity() as? SavedSearchSummaryActivity)?.showHideClearAll(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rows follow the loaded notifications (the state's items).
        notificationsViewModel.onEach(SavedSearchNotificationState::notifications) {
            // The notifications value passed to this callback is not used. The rows are read from
            // notificationsItems in the current state instead.
            group.update(withState(notificationsViewModel) { state -> state.notificationsItems })
        }

        // Reload the active notifications once a removal has succeeded
        notificationsViewModel.onEach(
            SavedSearchNotificationState::removeActiveNotificationResponse
        ) {
            // Loading shows the progress dialog, and both Success and Fail hide it. Any other
            // state, such as the initial uninitialized one, leaves the dialog unchanged.
            when (it) {
                is Loading -> {
                    showProgressDialog()
                }

                is Success -> {
                    hideProgressDialog()
                    // The reload runs in lifecycleScope, so it is cancelled if the fragment's
                    // lifecycle is destroyed before it finishes.
                    lifecycleScope.launch {
                        notificationsViewModel.loadActiveNotifications()
                    }
                }

                is Fail -> {
                    hideProgressDialog()
                }

                else -> {

                }
            }
        }
    }

    private fun setupRecyclerView() {

        adapter = GroupAdapter<GroupieViewHolder>()
        adapter?.add(group)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.cellList.layoutManager = layoutManager
        binding.cellList.adapter = adapter

        val decoUser =
            DividerItemDecoration(binding.cellList.context, layoutManager.orientation)
        binding.cellList.addItemDecoration(decoUser)

        adapter?.setOnItemClickListener { item, view ->
            if (item !is UISearchNotificationItem) {
                return@setOnItemClickListener
            }

            when (item.action) {
                UISearchNotificationItem.UIAction.clicked -> {
                    // A missing total count is treated as 1. For example, a count of 3 takes the
                    // else branch. Both paths mark the notification viewed and open
                    // NotificationDetailsActivity with its id. A null id is passed as an empty
                    // string to the helper but put into the intent as is.
                    if ((item.appNote.MSAASN_TOTALCOUNT?.toInt() ?: 1) == 1) {
                        VPAgentNotificationHelper.setSearchNotificationViewed(
                            requireContext(),
                            item.appNote.MSAASN_CD_SEARCHNOTIFICATIONID ?: ""
                        )
                        // open the notification details
                        val intent =
                            Intent(requireContext(), NotificationDetailsActivity::class.java)
                        intent.putExtra(
                            NotificationDetailsActivity.EXTRA_NOTIFICATION_ID,
                            item.appNote.MSAASN_CD_SEARCHNOTIFICATIONID
                        )
                        startActivity(intent)
                    } else {
                        VPAgentNotificationHelper.setSearchNotificationViewed(
                            requireContext(),
                            item.appNote.MSAASN_CD_SEARCHNOTIFICATIONID ?: ""
                        )
                        val intent =
                            Intent(requireContext(), NotificationDetailsActivity::class.java)
                        intent.putExtra(
                            NotificationDetailsActivity.EXTRA_NOTIFICATION_ID,
                            item.appNote.MSAASN_CD_SEARCHNOTIFICATIONID
                        )
                        startActivity(intent)
                    }

                    // update notification read
                    notificationsViewModel.updateNotificationRead(
                        item.appNote.MSAASN_CD_SEARCHNOTIFICATIONID ?: ""
                    )
                }

                // The result of the removal is not handled here. It arrives through the
                // removeActiveNotificationResponse subscription in onViewCreated, which drives the
                // progress dialog and the reload.
                UISearchNotificationItem.UIAction.delete -> {
                    // remove active notification
                    lifecycleScope.launch {
                        notificationsViewModel.removeActiveNotification(
                            RemoveActiveNotificationRequest(
                                item.appNote.MSAASN_CD_SEARCHNOTIFICATIONID
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    override fun invalidate() {

    }

    override fun provideMocks(): MavericksViewMocks<out MockableMavericksView, out Parcelable> {
        return mocks()
    }
}
