/*
 * Hosts a horizontal strip of nine tabs and swaps a content fragment into R.id.contentContainer
 * for whichever tab is selected. onCreate takes the colours from the app config and the starting
 * tab from the intent, or restores them from saved state, then binds views and wires the Clear All
 * dialog to the notifications view model. onResume rebuilds the tab cells and calls didTapTab.
 * didTapTab marks the selection, refreshes the strip and replaces the content fragment.
 * selectedTab and flattenedCells are shared by all of these steps. The picker and detail callbacks
 * forward their results to whichever child fragment is found by its class-name tag.
 */
package org.vp.android.agentapp.listingsearch.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.viewModel
import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.add_cma.FindListingActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.VPTableViewDataSourceDelegate
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment
import org.vp.android.agentapp.contactmanagement.models.Contact
import org.vp.android.agentapp.dataModule.model.request.RemoveAllActiveNotificationsRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment
import org.vp.android.agentapp.listingsearch.fragments.VPComparablesSaveDialog
import org.vp.android.agentapp.listingsearch.fragments.VPFavoritesFragment
import org.vp.android.agentapp.listingsearch.fragments.VPMyListingsFragment
import org.vp.android.agentapp.listingsearch.fragments.VPRecentSearchFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchesFragment
import org.vp.android.agentapp.listingsearch.fragments.VPUpdatedPropertiesFragment
import org.vp.android.agentapp.listingsearch.fragments.VPUpdatesFragment
import org.vp.android.agentapp.ui.favt_notifications.FavtNotificationsFragment
import org.vp.android.agentapp.ui.search_notifications.SavedSearchNotificationState
import org.vp.android.agentapp.ui.search_notifications.SavedSearchNotificationsViewModel
import org.vp.android.agentapp.ui.search_notifications.SearchNotificationsFragment

/**
 * Implements the child fragments' listener interfaces so they can call back into this activity.
 * MavericksView requires invalidate(), which is left empty because the state is observed through
 * onEach instead.
 */
class SavedSearchSummaryActivity : VPUniversalActivity(),
    VPTableViewDataSourceDelegate,
    VPCMContactPickerFragment.OnFragmentInteractionListener,
    VPCMAPickerFragment.OnFragmentInteractionListener,
    VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener,
    VPCMLabelPickerFragment.OnFragmentInteractionListener,
    ListingDetailFragment.OnFragmentInteractionListener,
    MavericksView {

    //viewModels
    val notificationsViewModel: SavedSearchNotificationsViewModel by viewModel()

    //ui
    var header: TextView? = null
    var tabScroller: RecyclerView? = null
    var btnClearAll: MaterialButton? = null
    var btnAddCMA: ImageView? = null
    var progressBar: LinearLayout? = null

    /**
     * These three colour ints stay 0 until onCreate reads them from the config or the saved
     * bundle.
     */
    private var headerLabelBackgroundColor = 0
    private var headerLabelTextColor = 0
    private var searchBarTintColor = 0
    /**
     * Index into functionsArray and flattenedCells, matching the TAB_ constants. It must stay
     * within 0..8, or flattenedCells.get(selectedTab) in setupTabScroller throws.
     */
    private var selectedTab = 0

    /**
     * One map per tab: "N" is the cell type name, "L" the label, "S" is "YES" or "NO" for
     * selection, and "VA" is the action name "didTapTab". The list is persisted through
     * InstanceStateHelper rather than the bundle.
     */
    private var flattenedCells: ArrayList<HashMap<String, Any?>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_search_summary)
        // Restore runs first, so on recreation the saved colours and tab are kept and the defaults
        // below are skipped.
        restoreSavedInstanceState(savedInstanceState)
        if (savedInstanceState == null) {
            headerLabelBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance().config
                .headerLabelBackgroundColor)
            headerLabelTextColor = ColorHelper.parseColor(VPAppManager.getInstance().config
                .headerLabelTextColor)
            // Only this colour passes an explicit fallback (Color.BLACK) to parseColor; the other
            // two use the single-argument overload.
            searchBarTintColor = ColorHelper.parseColor(VPAppManager.getInstance().config.searchBarTintColor,
                Color.BLACK)

            val intent = intent
            // The extra is read as a string and converted by StringHelper.intValue with
            // TAB_FAVT_NOTIFICATIONS as the default argument. With no intent the first tab is
            // used.
            selectedTab = if (intent != null) {
                StringHelper.intValue(intent.getStringExtra("selectedTab"),
                    TAB_FAVT_NOTIFICATIONS)
            } else {
                TAB_FAVT_NOTIFICATIONS
            }
        }
        //binding
        val headerContainer = findViewById<View>(R.id.headerContainer)
        // These are unchecked casts: if the layout used a different view type for an id, a
        // ClassCastException is thrown here.
        header = findViewById<View>(R.id.header) as TextView
        tabScroller = findViewById<View>(R.id.tabScroller) as RecyclerView
        btnClearAll = findViewById<View>(R.id.btnClearAll) as MaterialButton
        btnAddCMA = findViewById(R.id.btnAddCMA)
        progressBar = findViewById<View>(R.id.activity_container_progress_bar) as LinearLayout
        //initialize ui
        headerContainer.setBackgroundColor(headerLabelBackgroundColor)
        header?.setTextColor(headerLabelTextColor)
        //setup header label text
        header?.setText("Looking for New Matches...")
        tabScroller?.setBackgroundColor(searchBarTintColor)
        btnClearAll?.setOnClickListener {
            val dialog = MaterialDialog(this)
            dialog.title(text = "Clear All")
            dialog.message(text = "Do you want to clear all search notifications?")
            dialog.positiveButton(text = "Yes") {
                // The removal runs on the IO dispatcher and dismissing the dialog switches back to
                // Main, since views must be touched on the main thread. The outcome is not read
                // here; the onEach observer below reacts to it.
                lifecycleScope.launch(MyDispatchers.IO) {
                    notificationsViewModel.removeAllActiveNotifications(RemoveAllActiveNotificationsRequest())
                    withContext(MyDispatchers.Main) {
                        dialog.dismiss()
                    }
                }
            }
            dialog.negativeButton(text = "No") {
                dialog.dismiss()
            }
            dialog.show()
        }
        // Uninitialized is ignored. Loading shows the progress overlay, and Fail only hides it.
        // Success hides it and reloads the active notifications, so the list reflects the cleared
        // state.
        notificationsViewModel.onEach(SavedSearchNotificationState::removeAllActiveNotificationsResponse) { async ->
            if (async != Uninitialized) {
                if (async is Loading) {
                    progressBar?.visibility = View.VISIBLE
                } else if (async is Success) {
                    progressBar?.visibility = View.GONE

                    //reload the active notifications after removing them
                    lifecycleScope.launch(MyDispatchers.IO) {
                        notificationsViewModel.loadActiveNotifications()
                    }
                } else if (async is Fail) {
                    progressBar?.visibility = View.GONE
                }
            }
        }
        // Visibility of this button is set in showHideAddCMAButton; it is only shown on the CMA
        // tab.
        btnAddCMA?.setOnClickListener {
            val intent = Intent(this@SavedSearchSummaryActivity, FindListingActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The tabs are rebuilt on every resume, so returning from another activity recreates the
     * selected tab's fragment.
     */
    override fun onResume() {
        super.onResume()
        setupTabScroller()
    }

    override fun invalidate() {}
    /**
     * Only a freshly generated key goes into the bundle; the cell list itself is stored by
     * InstanceStateHelper under that key.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val instanceStateKey = InstanceStateHelper.generateInstanceKey()
        bundle.putString(INSTANCE_STATE_KEY, instanceStateKey)

        //ui
        bundle.putInt("headerLabelBackgroundColor", headerLabelBackgroundColor)
        bundle.putInt("headerLabelTextColor", headerLabelTextColor)
        bundle.putInt("searchBarTintColor", searchBarTintColor)
        bundle.putInt("selectedTab", selectedTab)

        //data
        if (flattenedCells != null) {
            // Skipped when setupTabScroller has never run, so restore then finds no stored list
            // and flattenedCells stays null.
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", flattenedCells!!)
        }
    }

    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                // The restored list is cast unchecked to the cell map type. The stored copy is
                // deleted and the key removed, so each saved copy is consumed once.
                val instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY)
                //data
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey,
                    "flattenedCells") as ArrayList<HashMap<String, Any?>>?

                //remove from persistent storage
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey)

                //remove from savedState
                savedInstanceState.remove(INSTANCE_STATE_KEY)
            }
            // Each value is restored only when present; a missing key leaves the field at 0.
            if (savedInstanceState.containsKey("headerLabelBackgroundColor")) {
                headerLabelBackgroundColor = savedInstanceState.getInt("headerLabelBackgroundColor")
            }
            if (savedInstanceState.containsKey("headerLabelTextColor")) {
                headerLabelTextColor = savedInstanceState.getInt("headerLabelTextColor")
            }
            if (savedInstanceState.containsKey("searchBarTintColor")) {
                searchBarTintColor = savedInstanceState.getInt("searchBarTintColor")
            }
            if (savedInstanceState.containsKey("selectedTab")) {
                selectedTab = savedInstanceState.getInt("selectedTab")
            }
        }
    }

    /**
     * Reuses the existing list when there is one, clearing it before refilling. For example, with
     * selectedTab 2 the third cell ("Recent Searches") gets "S" = "YES" and the other eight get
     * "NO".
     */
    private fun setupTabScroller() {
        VPLog.d(_TAG, "--- Start setupTabScroller ---")

        if (flattenedCells == null) {
            flattenedCells = ArrayList()
        } else {
            flattenedCells!!.clear()
        }

        //one tab cell per function
        var i = 0
        // Always 9, the size of functionsArray.
        val length: Int = functionsArray.size
        while (i < length) {
            val cell: HashMap<String, Any?> = HashMap<String, Any?>()
            cell.put("N", "VPOptionsCollectionCell")
            cell.put("L", functionsArray.get(i))
            if (i == selectedTab) {
                cell.put("S", "YES")
            } else {
                cell.put("S", "NO")
            }
            cell.put("VA", "didTapTab")
            flattenedCells!!.add(cell)
            i++
        }
        // The adapter receives this same list instance, so the "S" changes that didTapTab makes
        // appear after notifyDataSetChanged.
        val adapter = CellAdapter(this, this, (flattenedCells ?: ArrayList()) as ArrayList<HashMap<String, Any>>)
        // A new layout manager and adapter are installed on each call, replacing the previous
        // ones.
        tabScroller!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        tabScroller!!.setLayoutManager(layoutManager)
        tabScroller!!.setAdapter(adapter)
        tabScroller!!.scrollToPosition(selectedTab)
        // Loads the content fragment for the current tab by passing that tab's own cell map.
        didTapTab(flattenedCells!!.get(selectedTab))
    }

    /**
     * Matching uses HashMap equality, which compares every entry including "S". The labels are
     * distinct, so at most one cell matches. If none matches, every cell becomes "NO" and
     * selectedTab keeps its previous value.
     */
    fun didTapTab(values: HashMap<String, Any?>) {
        VPLog.d(_TAG, "--- Start didTapTab ---")
        val length = flattenedCells!!.size
        var i = 0
        while (i < length) {
            val cell: HashMap<String, Any?> = flattenedCells!!.get(i)
            if (cell == values) {
                cell.put("S", "YES")
                selectedTab = i
            } else {
                cell.put("S", "NO")
            }
            ++i
        }
        tabScroller!!.getAdapter()!!.notifyDataSetChanged()
        var contentFragment: Fragment
        // TAB_CMA and TAB_NETSHEET both create a VPCMAFragment. Any index outside 0..8 falls back
        // to SearchNotificationsFragment.
        when (selectedTab) {
            TAB_FAVT_NOTIFICATIONS -> contentFragment = FavtNotificationsFragment()
            TAB_SEARCH_NOTIFICATIONS -> contentFragment = SearchNotificationsFragment()
            TAB_RECENT_SEARCHES -> contentFragment = VPRecentSearchFragment.newInstance()
            TAB_CONTACT_SEARCHES -> contentFragment = VPSavedSearchesFragment.newInstance(VPSavedSearchesFragment.CONTACT_SEARCH_TYPE)
            TAB_MY_SEARCHES -> contentFragment = VPSavedSearchesFragment.newInstance(VPSavedSearchesFragment.USER_SEARCH_TYPE)
            TAB_MY_FAVORITES -> contentFragment = VPFavoritesFragment.newInstance()
            TAB_MY_LISTINGS -> contentFragment = VPMyListingsFragment.newInstance()
            TAB_CMA -> contentFragment = VPCMAFragment()
            TAB_NETSHEET -> contentFragment = VPCMAFragment()
            else -> contentFragment = SearchNotificationsFragment()
        }
        // The tag is the fragment's class name, which the findFragmentByTag lookups in pickedCMA
        // and selectContact rely on. No back-stack entry is added, and commit() applies the
        // replacement asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.contentContainer, contentFragment,
            contentFragment.javaClass.getName()).commit()
    }

    /**
     * Also refreshes the Add CMA button, using selectedTab as it is when the child fragment calls
     * this.
     */
    override fun updateHeaderText(text: String) {
        VPLog.d(_TAG, "--- Start updateHeaderText ---")
        header!!.setText(text)
        showHideAddCMAButton()
    }

    fun showHideAddCMAButton() {
        if (selectedTab == TAB_CMA) {
            btnAddCMA?.setVisibility(View.VISIBLE)
        } else {
            btnAddCMA?.setVisibility(View.GONE)
        }
    }

    /**
     * Forwards to the save dialog only if it is currently attached under its class-name tag;
     * otherwise it just logs a warning.
     */
    override fun selectContact(contact: Contact) {
        VPLog.d(_TAG, "--- Start selectContact ---")
        val vpComparablesSaveDialog: VPComparablesSaveDialog? = supportFragmentManager
            .findFragmentByTag(VPComparablesSaveDialog::class.java.name) as VPComparablesSaveDialog?
        if (vpComparablesSaveDialog != null) {
            vpComparablesSaveDialog.selectContact(contact)
        } else {
            VPLog.w(_TAG, "vpComparablesSaveDialog is null")
        }
    }

    /**
     * Each lookup returns null unless that fragment is attached under its class-name tag. Delivery
     * follows a fixed priority: detail, favorites, my listings, updated properties, then updates.
     * Only the first one found receives the pick.
     */
    override fun pickedCMA(cdCMA: String, nmCMA: String) {
        VPLog.d(_TAG, "--- Start pickedCMA ---")
        val listingDetailFragment: ListingDetailFragment? = supportFragmentManager
            .findFragmentByTag(ListingDetailFragment::class.java.name) as ListingDetailFragment?
        val vpUpdatesFragment: VPUpdatesFragment? = supportFragmentManager
            .findFragmentByTag(VPUpdatesFragment::class.java.name) as VPUpdatesFragment?
        val vpFavoritesFragment: VPFavoritesFragment? = supportFragmentManager
            .findFragmentByTag(VPFavoritesFragment::class.java.name) as VPFavoritesFragment?
        val vpMyListingsFragment: VPMyListingsFragment? = supportFragmentManager
            .findFragmentByTag(VPMyListingsFragment::class.java.name) as VPMyListingsFragment?
        val vpUpdatedPropertiesFragment: VPUpdatedPropertiesFragment? = supportFragmentManager
            .findFragmentByTag(VPUpdatedPropertiesFragment::class.java.name) as VPUpdatedPropertiesFragment?
        if (listingDetailFragment != null) {
            listingDetailFragment.pickedCMA(cdCMA, nmCMA)
        } else {
            VPLog.w(_TAG, "listingDetailFragment is null")
            if (vpFavoritesFragment != null) {
                vpFavoritesFragment.pickedCMA(cdCMA, nmCMA)
            } else {
                VPLog.w(_TAG, "vpFavoritesFragment is null")
                if (vpMyListingsFragment != null) {
                    vpMyListingsFragment.pickedCMA(cdCMA, nmCMA)
                } else {
                    VPLog.w(_TAG, "vpMyListingsFragment is null")
                    if (vpUpdatedPropertiesFragment != null) {
                        vpUpdatedPropertiesFragment.pickedCMA(cdCMA, nmCMA)
                    } else {
                        VPLog.w(_TAG, "vpUpdatedPropertiesFragment is null")
                        if (vpUpdatesFragment != null) {
                            vpUpdatesFragment.pickedCMA(cdCMA, nmCMA)
                        } else {
                            VPLog.w(_TAG, "vpUpdatesFragment is null")
                        }
                    }
                }
            }
        }
    }

    override fun didToggleAFavorite() {}
    /**
     * Pops the top back-stack entry. Tab fragments placed by didTapTab are not on the back stack,
     * so this affects only fragments pushed with addToBackStack.
     */
    override fun didCloseListingDetail() {
        supportFragmentManager.popBackStack() //pop the ListingDetailFragment
    }

    /**
     * Forwards to every attached VPCMDetailPopupFragment, in the order the fragment manager lists
     * them.
     */
    override fun didUpdateCategories(values: HashMap<String, Any>) {
        if ((supportFragmentManager != null) && (supportFragmentManager.fragments != null)) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (i in fragments.indices) {
                val fragment: Fragment? = fragments.get(i)
                if ((fragment != null) && (fragment is VPCMDetailPopupFragment)) {
                    fragment.didUpdateCategories(values)
                }
            }
        }
    }

    /**
     * Same forwarding as didUpdateCategories, for label selections.
     */
    override fun didSelectLabel(values: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start didSelectLabel ---")
        if ((supportFragmentManager != null) && (supportFragmentManager.fragments != null)) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (i in fragments.indices) {
                val fragment: Fragment? = fragments.get(i)
                if ((fragment != null) && (fragment is VPCMDetailPopupFragment)) {
                    fragment.didSelectLabel(values)
                }
            }
        }
    }

    /**
     * Uses btnClearAll!!, so it must only be called after onCreate has bound the views.
     */
    fun showHideClearAll(isVisible: Boolean) {
        if (isVisible) {
            btnClearAll!!.setVisibility(View.VISIBLE)
        } else {
            btnClearAll!!.setVisibility(View.GONE)
        }
    }


    companion object {
        private val _TAG: String = SavedSearchSummaryActivity::class.java.name
        /**
         * Built from the class name, so the bundle key is specific to this activity.
         */
        private val INSTANCE_STATE_KEY: String = _TAG + "INSTANCE_STATE_KEY"

        //tab functions
        const val TAB_FAVT_NOTIFICATIONS: Int = 0
        const val TAB_SEARCH_NOTIFICATIONS: Int = 1
        const val TAB_RECENT_SEARCHES: Int = 2
        const val TAB_CONTACT_SEARCHES: Int = 3
        const val TAB_MY_SEARCHES: Int = 4
        const val TAB_MY_FAVORITES: Int = 5
        const val TAB_MY_LISTINGS: Int = 6
        const val TAB_CMA: Int = 7
        const val TAB_NETSHEET: Int = 8
        val functionsArray: Array<String> = arrayOf("Favorite Notifications",
            "Search Notifications",
            "Recent Searches",
            "Contact Searches",
            "My Searches",
            "My Favorites",
            "My Listings",
            "CMA",
            "Netsheets")
    }
}
