package org.vp.android.agentapp.listingsearch.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.CMAComparableChartActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.helpers.AnimationHelper
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.MapOptions
import org.vp.android.agentapp.common.helpers.ShareHelper
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.LocateMeOptionsFragment
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment
import org.vp.android.agentapp.listingsearch.fragments.VPChartCollectionFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import org.vp.android.agentapp.listingsearch.models.DataManager

/**
 * Map-based listing search screen. It keeps its search state across recreation, unwinds back
 * presses one layer at a time, and starts sharing and comparables for the listings currently
 * loaded.
 */
class SearchActivity : VPUniversalActivity(), OnMapReadyCallback, DialogInterface.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, LocationListener, VPCMAPickerFragment.OnFragmentInteractionListener, VPCMDetailPopupFragment.OnFragmentInteractionListener, VPCMContactPickerFragment.OnFragmentInteractionListener, VPSavedSearchFragment.OnFragmentInteractionListener, LocateMeOptionsFragment.OnFragmentInteractionListener, VPCriteriaMenu.VPCriteriaMenuListener, ListingDetailFragment.OnFragmentInteractionListener, VPCMLabelPickerFragment.OnFragmentInteractionListener, MapConfigFragment.OnFragmentInteractionListener, VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {

    private var listings = ArrayList<HashMap<String, Any>>()
    private var mMap: GoogleMap? = null
    private var savedMapCenter: LatLng? = null
    private var savedMapZoom: Float = 0.toFloat()
    private var mapCriteriaMenu: VPCriteriaMenu? = null
    private var locationSearch: SearchView? = null
    private var mapOptions: MapOptions? = null
    private var selectedViewType = 0
    private var drawPoints: ArrayList<LatLng>? = null
    private var drawing = false
    private var detailShowing = false
    private var autoLocate = false
    private var selectedCdMls: String? = null
    private var selectedPileOfListings = ArrayList<HashMap<String, Any>>()
    private var recentlyViewedSet: ArrayList<String>? = null
    private var shouldEditSearch: Boolean = false
    private var cellList: RecyclerView? = null

    private var loadCompleteForEdit: Boolean = false

    private var pb: View? = null

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Only a generated key goes into the Bundle. The criteria menu and map options are stored
        // through InstanceStateHelper under that key, and restoreSavedInstanceState later reads
        // them and deletes them by the same key.
        val savedInstanceStateKey = InstanceStateHelper.generateInstanceKey()
        savedInstanceState.putString(INSTANCE_STATE_KEY, savedInstanceStateKey)

        if (mapCriteriaMenu != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(
                    savedInstanceStateKey,
                    "mapCriteriaMenu",
                    mapCriteriaMenu as VPCriteriaMenu)
        }
        // Camera position is saved only once the map exists. On restore both mapCenter and mapZoom
        // must be present, or neither is used.
        if (mMap != null) {
            savedInstanceState.putParcelable("mapCenter", mMap!!.cameraPosition.target)
            VPLog.d(_TAG, "mapCenter restored from savedInstanceState")

            savedInstanceState.putFloat("mapZoom", mMap!!.cameraPosition.zoom)
            VPLog.d(_TAG, "mapZoom restored from savedInstanceState")
        }
        if (mapOptions != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(
                    savedInstanceStateKey,
                    "mapOptions",
                    mapOptions as MapOptions)
        }
        savedInstanceState.putInt("selectedViewType", selectedViewType)
        if (drawPoints != null) {
            savedInstanceState.putParcelableArrayList("drawPoints", drawPoints)
        }
        savedInstanceState.putBoolean("drawing", drawing)
        savedInstanceState.putBoolean("detailShowing", detailShowing)

        if (cellList == null) {
            VPLog.d(_TAG, "cellList is null")
        } else if (cellList!!.adapter == null) {
            VPLog.d(_TAG, "cellList.getAdapter() is null")
        }

        // The selection is saved as the listing's L_CD_MLS code, not as a list position. A
        // position of -1 means nothing is selected, and any position outside
        // selectedPileOfListings is ignored. When the list or its adapter is missing, the last
        // known selectedCdMls is carried over instead.
        if (cellList != null && cellList!!.adapter != null) {
            VPLog.d(_TAG, "adding lastSelectedItemPosition to savedInstanceState: " + (cellList!!.adapter as CellAdapter).getCellSelectedItemPosition())
            val currentPosition = (cellList!!.adapter as CellAdapter).getCellSelectedItemPosition()
            if (currentPosition > -1 && currentPosition < selectedPileOfListings.size) {
                savedInstanceState.putString("selectedCdMls", HashMapHelper.getString(selectedPileOfListings[currentPosition], "L_CD_MLS"))
            }
        } else if (StringHelper.isStringValid(selectedCdMls)) {
            savedInstanceState.putString("selectedCdMls", selectedCdMls)
        }

        savedInstanceState.putBoolean("shouldEditSearch", shouldEditSearch)
        savedInstanceState.putBoolean("loadCompleteForEdit", loadCompleteForEdit)
    }

    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                val savedInstanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY)
                mapCriteriaMenu = InstanceStateHelper.restoreSerializableInstanceStateItem(
                            VPCriteriaMenu::class.java,
                            savedInstanceStateKey,
                            "mapCriteriaMenu") as VPCriteriaMenu?
                mapOptions = InstanceStateHelper.restoreSerializableInstanceStateItem(
                            MapOptions::class.java,
                            savedInstanceStateKey,
                            "mapOptions") as MapOptions?
                InstanceStateHelper.deleteWithInstanceStateKey(savedInstanceStateKey)
                // Removing the key means a second pass over the same Bundle cannot read entries
                // that deleteWithInstanceStateKey has already cleared.
                savedInstanceState.remove(INSTANCE_STATE_KEY)
            }
            if (savedInstanceState.containsKey("mapCenter") && savedInstanceState.containsKey("mapZoom")) {
                savedMapCenter = savedInstanceState.getParcelable("mapCenter")
                savedMapZoom = savedInstanceState.getFloat("mapZoom")
                // A restored camera position switches off autoLocate.
                autoLocate = false
            }
            if (savedInstanceState.containsKey("selectedViewType")) {
                selectedViewType = savedInstanceState.getInt("selectedViewType")
                // Precondition: cellList must already be assigned before this runs with a saved
                // non-zero selectedViewType, or the !! throws.
                updateButtonColors()
                if (selectedViewType != 0) {
                    cellList!!.visibility = View.VISIBLE
                }
            }
            if (savedInstanceState.containsKey("drawPoints")) {
                drawPoints = savedInstanceState.getParcelableArrayList("drawPoints")
            }
            if (savedInstanceState.containsKey("drawing")) {
                drawing = savedInstanceState.getBoolean("drawing")
            }
            if (savedInstanceState.containsKey("detailShowing")) {
                detailShowing = savedInstanceState.getBoolean("detailShowing")
                VPLog.d(_TAG, "detailShowing restored from saveInstanceState: " + detailShowing)
            }

            if (savedInstanceState.containsKey("selectedCdMls")) {
                selectedCdMls = savedInstanceState.getString("selectedCdMls")
                VPLog.d(_TAG, "selectedCdMls restored from savedInstanceState: " + selectedCdMls)
            }

            if (savedInstanceState.containsKey("shouldEditSearch")) {
                shouldEditSearch = savedInstanceState.getBoolean("shouldEditSearch")
            }
            if (savedInstanceState.containsKey("loadCompleteForEdit")) {
                loadCompleteForEdit = savedInstanceState.getBoolean("loadCompleteForEdit")
            }
        }
    }

    /**
     * A modal counts only while its fragment is both found by its class-name tag and visible.
     * Hidden or detached instances are ignored.
     */
    private fun modalsPresent(): Boolean {
        VPLog.d(_TAG, "--- Start modalsPresent ---")

        val chartCollectionFragment = supportFragmentManager.findFragmentByTag(VPChartCollectionFragment::class.java.name)
        val statisticsFragment = supportFragmentManager.findFragmentByTag(VPSavedSearchFragment::class.java.name)
        val locateMeOptionsFragment = supportFragmentManager.findFragmentByTag(LocateMeOptionsFragment::class.java.name)

        return chartCollectionFragment != null && chartCollectionFragment.isVisible || statisticsFragment != null && statisticsFragment.isVisible || locateMeOptionsFragment != null && locateMeOptionsFragment.isVisible
    }

    /**
     * Back presses are handled in a fixed order: open config or modal fragments first, then a list
     * or gallery view, then the listing detail. Only when none of these is showing does the
     * new-search/exit prompt appear.
     */
    override fun onBackPressed() {
        VPLog.d(_TAG, "--- Start onBackPressed ---")

        val mapConfigFragment = supportFragmentManager.findFragmentByTag(MapConfigFragment::class.java.name)
        val listingDetailFragment = supportFragmentManager.findFragmentByTag(ListingDetailFragment::class.java.name)
        val showingFullModalFragment = listingDetailFragment != null && listingDetailFragment.isVisible
        if (mapConfigFragment != null && mapConfigFragment.isVisible || modalsPresent()) {
            VPLog.d(_TAG, "closing vpGalleryFragment, mapConfigFragment, vpPresentedMapFragment, fullScreenPhotoFragment or other modal fragment")
            val chartCollectionFragment = supportFragmentManager.findFragmentByTag(VPChartCollectionFragment::class.java.name) as VPChartCollectionFragment?
            if (chartCollectionFragment != null && chartCollectionFragment.isVisible) {
                // The chart collection is closed through its own dismissCharts rather than by
                // popping the back stack.
                chartCollectionFragment.dismissCharts()
            } else {
                super.onBackPressed()
            }
        } else if (!showingFullModalFragment && selectedViewType > 0) {
            // Only view types 1 and 2 are handled here. Any other value above 0 does nothing on
            // back.
            if (selectedViewType == 1) {
                listViewClicked()
            } else if (selectedViewType == 2) {
                galleryViewClicked()
            }
        } else if (showingFullModalFragment) {
            // After the detail is popped, the selection is cleared in three places: the flag, the
            // saved code, and the adapter's position of -1. This keeps a later save from
            // re-selecting the closed listing.
            super.onBackPressed()
            detailShowing = false
            selectedCdMls = null
            val adapter = cellList!!.adapter as CellAdapter?
            if (adapter != null) {
                adapter.setCellSelectedItemPosition(-1)
                adapter.notifyDataSetChanged()
            }
            // Only on tablets in portrait with a list or gallery active is the cell list slid back
            // in after the detail closes.
            if (resources.getBoolean(R.bool.is_tablet) && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && selectedViewType > 0) {
                AnimationHelper.slideViewInFromLeft(this, cellList)
            }
        } else {
            DialogHelper.showAlert(this, null, "Would you like to start a new search or exit?",
                    "New Search", "Cancel", "Exit"
            ) { dialog, which ->
                when (which) {
                    -1 -> {
                        super.onBackPressed()
                    }
                    -2 -> {
                        val handler = Handler()
                        // The task is sent to the background 200 ms later rather than being
                        // finished, so the activity itself is not destroyed.
                        handler.postDelayed({ moveTaskToBack(true) }, 200)
                    }
                    else -> {
                    }
                }
            }

        }
    }

    /**
     * Delegates to onBackPressed so the same back order applies.
     */
    override fun backClicked() {
        VPLog.d(_TAG, "--- Start backClicked ---")

        onBackPressed()
    }

    fun shareClicked() {
        VPLog.d(_TAG, "--- Start shareClicked ---")

        // The codes are comma-joined, for example "A1,B2,C3". With no listings the server receives
        // an empty string.
        val cdmlsStringBuilder = StringBuilder()
        for (listing in listings) {
            if (cdmlsStringBuilder.length > 0) {
                cdmlsStringBuilder.append(",")
            }
            cdmlsStringBuilder.append(HashMapHelper.getString(listing, "L_CD_MLS"))
        }
        val params = HashMap<String, Any?>()
        params["cdMLSList"] = cdmlsStringBuilder.toString()

        val ctx = this
        VPAgentApiClient.getInstance().post(
                this,
                "searchListings/listingSummaryTemplate",
                params,
                pb
        ) { result ->
            val map = result as HashMap<String, Any>
            // A response that is not successful is dropped without any message to the user.
            if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                val responseMap = HashMapHelper.jsonObjectToHashMap(map["RESPONSE_JSON"] as JSONObject?)
                val share = HashMapHelper.getString(responseMap, "share")
                val subject = HashMapHelper.getString(responseMap, "subject")

                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // The shared text is the subject on the first line and the share body on the
                // second. trimIndent removes the source indentation.
                sendIntent.putExtra(Intent.EXTRA_TEXT, """
     $subject
     $share
     """.trimIndent())
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                sendIntent.type = "text/plain"
                startActivity(Intent.createChooser(sendIntent, "Share via..."))

                ShareHelper.createShareChooser(ctx, """
     $subject
     $share
     """.trimIndent(), subject)
            }
        }
    }

    fun comparablesClicked() {
        VPLog.d(_TAG, "--- Start comparablesClicked ---")

        val ctx = this
        suggestSearchName({ ret ->
            val name = StringHelper.strSafe(ret)
            // The comparables chart accepts 1 to 250 listings. Outside that range only the alert
            // is shown, and the activity is not started.
            if (listings != null && listings!!.size <= 250 && listings != null && listings!!.size >= 1) {
                val mlsList = StringBuilder()
                for (listing in listings ?: ArrayList()) {
                    if (mlsList.length > 0) {
                        mlsList.append(",")
                    }
                    mlsList.append(HashMapHelper.getString(listing, "L_CD_MLS"))
                }
                val sortItem = sortMenuItem()
                if (sortItem != null) {
                    val SORT_ITEM_VALUE = sortItem.currentValue
                }
                val params = HashMap<String, Any?>()
                params["cdMLSList"] = mlsList.toString()

                val intent = Intent(ctx, CMAComparableChartActivity::class.java)
                intent.putExtra("extra_list_mls_string", mlsList.toString())
                intent.putExtra("extra_name", name)
                startActivity(intent)
            } else {
                val builder = DialogHelper.showAlert(ctx, "There must be atleast 1 property on the map to use the CMA feature.", null)
            }
        })
    }

    /**
     * Returns the first criteria item of type 5, or null if there is none. With no menu, a single
     * default VPCriteriaMenuItem is checked instead.
     */
    private fun sortMenuItem(): VPCriteriaMenuItem? {
        VPLog.d(_TAG, "--- Start sortMenuItem ---")

        val menuItemTags = mapCriteriaMenu?.menuItems?.indices ?: IntRange(0, 0)

        for (i in menuItemTags) {
            val item = mapCriteriaMenu?.menuItems?.get(i) ?: VPCriteriaMenuItem()
            // type 5 marks the sort criteria item
            if (item.type == 5) {
                return item
            }
        }
        return null
    }

    override fun onResume() {
        VPLog.d(_TAG, "--- Start onResume ---")

        super.onResume()
        initializeMapItems()

        // Reloaded on every resume, so entries recorded while another screen was in front are
        // picked up.
        recentlyViewedSet = DataManager.getRecentlyViewedSet()
    }

    override fun onPause() {
        super.onPause()
        if (locationSearch != null) {
            // The focus clear is posted to the view's queue, so it runs after onPause returns, not
            // inside it.
            locationSearch!!.post { locationSearch?.clearFocus() }
        }
        updateRecentSearches()
    }

    companion object {

        /**
         * Bundle key under which the InstanceStateHelper key is stored.
         */
        private val INSTANCE_STATE_KEY: String = "instanceStateKey"
        private val _TAG = SearchActivity::class.java.simpleName
    }
}
