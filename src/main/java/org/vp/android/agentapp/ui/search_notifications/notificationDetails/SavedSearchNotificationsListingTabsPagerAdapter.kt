/*
 * ViewPager2 adapter that hands out the fragments already built in listFragments, reports a fixed
 * count of three pages and binds them to the given lifecycle.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

class SavedSearchNotificationsListingTabsPagerAdapter(fragmentManager: FragmentManager,var listFragments: List<Fragment>, lifecycleOwner: LifecycleOwner) :
    FragmentStateAdapter(fragmentManager,lifecycleOwner.lifecycle) {
    override fun getItemCount(): Int {
        return NUM_ITEMS
    }

    /**
     * Returns the stored instance for the position, so listFragments needs at least three entries
     * or this lookup throws.
     */
    override fun createFragment(position: Int): Fragment {
        return listFragments[position]
    }

    companion object {
        private const val NUM_ITEMS = 3
    }
}
