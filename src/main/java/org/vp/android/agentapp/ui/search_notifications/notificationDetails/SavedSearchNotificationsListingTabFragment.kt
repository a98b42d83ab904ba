/*
 * Hosts a header, a map/list/gallery tab bar and a side drawer that holds a second fragment. Setup
 * puts the map fragment in the main container and subscribes to the view model, so the header
 * follows the saved search name in the notification response. Checking the list or gallery tab
 * sets the gallery flag in the view model and fills the drawer fragment. It then swaps that
 * fragment into the drawer container on a coroutine and opens the drawer locked. Checking the map
 * tab closes the drawer and cancels any pending first-open sequence. isFirstTime and
 * openDrawerFirstTimeJob are the state these handlers share.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.mocking.MockableMavericksView
import com.airbnb.mvrx.withState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.databinding.FragmentTabAgentListingBinding
import org.vp.android.agentapp.ui.base.BaseFragment
import timber.log.Timber

class SavedSearchNotificationsListingTabFragment : BaseFragment(),(Int) -> Unit, MockableMavericksView {

    lateinit var binding: FragmentTabAgentListingBinding

    private val TAG = SavedSearchNotificationsListingTabFragment::class.java.simpleName

    private val notificationsListingsViewModel: NotificationListingsDataViewModel by activityViewModel()


    /**
     * Created once and reused for both list and gallery. populateList or populateGallery picks
     * what it shows before each swap.
     */
    val drawerFragment: RVPListFragmentCompose

    var mapFragment = SavedSearchNotificationsListingMapFragment()

    /**
     * Stays true until list or gallery is first checked, so only that first opening runs the
     * open-close-open sequence. myOnActivityCreated sets it back to true.
     */
    private var isFirstTime = true

    /**
     * Kept so that checking the map tab can stop a first-open sequence that is still running.
     */
    private var openDrawerFirstTimeJob: Job? = null

    init {
        drawerFragment = RVPListFragmentCompose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentTabAgentListingBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun myOnActivityCreated(savedInstanceState: Bundle?) {
        super.myOnActivityCreated(savedInstanceState)
        // If the response or its SEARCH_NAME is null, the name falls back to an empty string and
        // the header still gets the " Search Updates" suffix.
        notificationsListingsViewModel.onEach(NotificationListingDataState::notificationResponse){ it ->
            val search_NAME = it?.SEARCH_NAME ?: ""
            setHeaderTitle("$search_NAME Search Updates")

        }

        isFirstTime = true

        // The listener lambdas capture this local copy of the binding, not the lateinit property.
        // The map fragment is committed with state loss allowed.
        val binding = binding

        (childFragmentManager.beginTransaction())
            .replace(binding.tabsFragmentContainer.id, mapFragment)
            .commitAllowingStateLoss()

        // In a single-selection group this fires for the button being unchecked and for the one
        // being checked. The branch is chosen from the group's current checkedButtonId, not
        // checkedId, and the drawer work is guarded by isChecked. The view model update runs on
        // both callbacks.
        binding.tabBar.toggleGroupTabs.addOnButtonCheckedListener { group, checkedId, isChecked ->
            val selectedId = binding.tabBar.toggleGroupTabs.checkedButtonId
            if (selectedId == R.id.btnMap) {
                if (isChecked) {
                    openDrawerFirstTimeJob?.cancel()
                    closeDrawer()
                }
            } else if (selectedId == R.id.btnList) {
                Timber.tag(TAG).v("isChecked : %s", isChecked)
                notificationsListingsViewModel.updateIsGallerySelected(false)
                if (isChecked) {
                    if (isFirstTime) {
                        closeDrawer()
                        isFirstTime = false
                        drawerFragment.populateList()
                        replaceFragmentAfterDelay(drawerFragment)
                        openDrawerFirstTime()
                    } else {
                        closeDrawer()
                        drawerFragment.populateList()
                        replaceFragmentAfterDelay(drawerFragment)
                        openDrawer()
                    }

                }
            } else if (selectedId == R.id.btnGallery) {
                notificationsListingsViewModel.updateIsGallerySelected(true)
                Timber.tag(TAG).v("isChecked : %s", isChecked)
                if (isChecked) {
                    if (isFirstTime) {
                        closeDrawer()
                        isFirstTime = false
                        drawerFragment.populateGallery()
                        replaceFragmentAfterDelay(drawerFragment)
                        openDrawerFirstTime()
                    } else {
                        closeDrawer()
                        drawerFragment.populateGallery()
                        replaceFragmentAfterDelay(drawerFragment)
                        openDrawer()
                    }
                }
            } else {
                // Reached when checkedButtonId matches none of the three tabs, for example when no
                // button is checked. Re-checking map fires this listener again with the map
                // branch.
                closeDrawer()
                binding.tabBar.toggleGroupTabs.check(R.id.btnMap)
            }


        }
        binding.closeButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Locking closed keeps the user from swiping the drawer open while the map tab is active.
     */
    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Locking open keeps the drawer from being swiped shut while list or gallery is shown.
     */
    fun openDrawer() {
        binding.drawerLayout.openDrawer(Gravity.START)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)

    }

    /**
     * Opens, closes, then reopens the drawer with 100 ms pauses between steps. It ends locked
     * open, the same as openDrawer(), unless the map tab is picked first, which cancels it.
     */
    private fun openDrawerFirstTime() {
        openDrawerFirstTimeJob = this.lifecycleScope.launch(Dispatchers.Main){
            openDrawer()
            withContext(Dispatchers.IO){ delay(100) }
            closeDrawer()
            withContext(Dispatchers.IO){ delay(100) }
            openDrawer()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The transaction runs on Main after a 1 ms delay, so it is committed after the calling
     * listener has returned, not inside it. Each call starts its own coroutine, and the job is not
     * kept, so nothing cancels it.
     */
    private fun replaceFragmentAfterDelay(fragment: Fragment) {
        this.lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { delay(1) }
            val fragmentTransaction : FragmentTransaction
            fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.drawerFragmentContainer, fragment)
            fragmentTransaction.commit()
        }
    }



    /**
     * Needs binding to be set already, so it may only be called after onCreateView.
     */
    fun setHeaderTitle(title: String) {
        binding.header.text = title
    }


    override fun invoke(p1: Int) {
    }
    override fun invalidate() {
        withState(notificationsListingsViewModel) {
        }
    }
}
