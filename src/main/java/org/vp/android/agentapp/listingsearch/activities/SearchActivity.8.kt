package org.vp.android.agentapp.listingsearch.activities

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.views.VPTableViewCell
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment
import org.vp.android.agentapp.contactmanagement.models.Contact
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.LocateMeOptionsFragment
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import timber.log.Timber

class SearchActivity : VPUniversalActivity(),
        OnMapReadyCallback,
        DialogInterface.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        LocationListener,
        VPCMAPickerFragment.OnFragmentInteractionListener,
        VPCMDetailPopupFragment.OnFragmentInteractionListener,
        VPCMContactPickerFragment.OnFragmentInteractionListener,
        VPSavedSearchFragment.OnFragmentInteractionListener,
        LocateMeOptionsFragment.OnFragmentInteractionListener,
        VPCriteriaMenu.VPCriteriaMenuListener,
        ListingDetailFragment.OnFragmentInteractionListener ,
        VPCMLabelPickerFragment.OnFragmentInteractionListener,
        MapConfigFragment.OnFragmentInteractionListener,
        VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {

    private var locationSearch: SearchView? = null
    private var locationSearchList: ListView? = null
    private var continuousLocating: Boolean = false
    private var autoLocate: Boolean = false

    private var mMap: GoogleMap? = null

    /**
     * Provides the entry point to Google Play services.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null
    private var mLocationRequest: LocationRequest? = null
    private var criteria: String? = null
    private var mostRecentSearchName: String? = null
    /**
     * Stays 0 until a save succeeds.
     */
    private var cdSearchID = 0
    private var shouldKeepPreviousSearchName: Boolean = false
    private var shouldRunSavedSearch = false
    private var cellList: RecyclerView? = null
    private var selectedPileOfListings = ArrayList<HashMap<String,Any>>()

    /**
     * Sets up the location request and starts location updates.
     */
    private fun startLocationUpdates(numUpdates: Int) {
        VPLog.d(_TAG, "--- Start startLocationUpdates ---")

        // The my-location layer needs fine-location permission, and setting it without that
        // permission throws a SecurityException.
        if (mMap != null && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap!!.isMyLocationEnabled = true
        }

        mLocationRequest = LocationRequest.create()
        if (continuousLocating) {
            // Continuous mode asks for a fix every 1.5 s, and accepts them as often as every 1 s.
            // It has no expiry and no update cap.
            mLocationRequest!!.setInterval((1500).toLong()).setFastestInterval((1000).toLong()).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        } else {
            // One-shot mode asks for a fix every 10 s, accepting them as often as every 5 s. It
            // stops after 30 s (30 * 1000 ms) or after numUpdates fixes, whichever comes first.
            mLocationRequest!!.setInterval((10000).toLong()).setFastestInterval((5000).toLong()).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setExpirationDuration((30 * 1000).toLong()).setNumUpdates(numUpdates)
        }

        //check permission
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
        }

    }

    /**
     * Updates location.
     *
     *
     * If user is within the default area, zooms into user's location.
     * Otherwise, moves the map to the default bounds.

     * @param location Current user's location.
     */
    override fun onLocationChanged(location: Location) {
        VPLog.d(_TAG, "--- Start onLocationChanged ---")

        mLastLocation = location
        if (mLastLocation != null) {
            // The fix is also published to VPAppManager as the last known position for other
            // screens.
            VPAppManager.getInstance().lastKnownLatitude = mLastLocation!!.latitude
            VPAppManager.getInstance().lastKnownLongitude = mLastLocation!!.longitude
        }
        /**
         * If location is inside the default area -> zoom
         */

        VPLog.d(_TAG, "mMap is null: " + (mMap == null))
        VPLog.d(_TAG, "autoLocate: " + autoLocate)
        VPLog.d(_TAG, "continuousLocating: " + continuousLocating)

        // A pending saved search consumes exactly one location fix. That fix does not move the map
        // and clears the flag, so only later fixes reposition the map.
        if (!shouldRunSavedSearch) {
            if (mMap != null && autoLocate) {
                // This is cleared before moving, so only the first fix after locateMe centres the
                // map. Later fixes leave the camera where the user put it.
                autoLocate = false
                if (mLastLocation != null) {
                    // A fix inside the default envelope zooms to street level (16). A fix outside
                    // it, or no fix, shows the default bounds instead.
                    if (VPUtil.isInsideDefaultEnvelope(mLastLocation!!.latitude, mLastLocation!!.longitude)) {
                        moveMapToLocation(LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude), 16f)
                    } else {
                        val bounds = VPUtil.getDefaultBounds()
                        moveMapToBounds(bounds)
                    }
                } else {
                    val bounds = VPUtil.getDefaultBounds()
                    moveMapToBounds(bounds)
                }
            }


            // In one-shot mode the updates are removed after the first fix delivered here,
            // whatever numUpdates was. This is also how stopContinuousLocating takes effect, at
            // the next fix.
            if (!continuousLocating) {
                VPLog.d(_TAG, "Not continuousLocating, removing location updates")
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            } else {
                // Re-centre the map only when the current location has left the visible region
                val latLngBounds = mMap?.projection?.visibleRegion?.latLngBounds
                VPLog.d(_TAG, "checking latLngBounds " + latLngBounds + " contains mLastLocation " + mLastLocation)
                if (mLastLocation != null) {
                    // Comparing with true turns a missing map or projection into false, so the
                    // move is still attempted.
                    val containsBounds = mMap?.projection?.visibleRegion?.latLngBounds?.contains(LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude)) == true
                    if (!containsBounds) {
                        // Keeps the current zoom. 0f is used only when there is no camera
                        // position.
                        moveMapToLocation(LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude), mMap?.cameraPosition?.zoom ?: 0f)
                    }
                }
            }
        } else {
            VPLog.d(_TAG, "Running saved search, skipping move map to current location")
            shouldRunSavedSearch = false
        }
    }

    /**
     * Error handler.
     *
     *
     * Called when [#mGoogleApiClient] is trying to connect but failed.

     * @param connectionResult Error result from failed connection
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Refer to the javadoc for ConnectionResult to see what error codes might
        // be returned in onConnectionFailed.
        VPLog.d(_TAG, "--- Start onConnectionFailed ---")

        VPLog.w(_TAG, "Connection failed: " + connectionResult)
    }

    fun handleLocationSearchResult(results: List<Address>?) {
        VPLog.d(_TAG, "--- Start handleLocationSearchResult ---")
        if (results != null) {
            val adapter: ArrayAdapter<String>
            val locationSearchArray = ArrayList<String>()
            val locationArray = ArrayList<Address>()
            for (add in results) {
                // Only addresses inside the default envelope are kept. locationSearchArray and
                // locationArray are filled in step, so a clicked row's position indexes the
                // matching Address.
                if (VPUtil.isInsideDefaultEnvelope(add.latitude, add.longitude)) {
                    // The locality is appended only when the first address line has no comma. For
                    // example, "12 Main St" becomes "12 Main St, Springfield".
                    locationSearchArray.add(add.getAddressLine(0) + (if (add.getAddressLine(0).contains(",")) "" else ", " + add.locality))
                    locationArray.add(add)
                }
            }
            // When no result falls inside the envelope, the list keeps its previous adapter and
            // visibility.
            if (locationSearchArray.size > 0) {
                adapter = ArrayAdapter(this@SearchActivity, android.R.layout.simple_list_item_1, locationSearchArray)
                locationSearchList!!.adapter = adapter
                locationSearchList!!.setOnItemClickListener { _, _, position, _ ->
                    locationSearchList!!.visibility = View.GONE
                    locationSearch!!.isIconified = true
                    locationSearch!!.clearFocus()
                    val location = locationArray[position]

                    val zoom : Float
                    // Zoom follows the precision of the match: street 16, sub-locality 14,
                    // otherwise 13.
                    if(location.thoroughfare != null) {
                        zoom = 16.toFloat()
                    } else if(location.subLocality != null) {
                        zoom = 14.toFloat()
                    } else {
                        zoom = 13.toFloat()
                    }
                    Timber.tag("SearchActivity").v("zoom: %s", zoom)

                    moveMapToLocation(LatLng(location.latitude, location.longitude), zoom)
                }
                if (locationSearchList!!.visibility != View.VISIBLE) {
                    locationSearchList!!.visibility = View.VISIBLE
                }
            }
        } else {
            // A null result hides the list. An empty or fully filtered result does not.
            locationSearchList!!.visibility = View.GONE
            VPLog.d(_TAG, "results is null")
        }
    }

    override fun setMapType(mapType: Int) {
        VPLog.d(_TAG, "--- Start setMapType ---")

        if (mMap != null) {
            mMap!!.mapType = mapType
        } else {
            VPLog.d(_TAG, "mMap is null")
        }
    }

    override fun stopContinuousLocating() {
        VPLog.d(_TAG, "--- Start stopContinuousLocating ---")

        continuousLocating = false
    }

    override fun startContinuousLocating() {
        VPLog.d(_TAG, "--- Start startContinuousLocating ---")
        // This must be set before startLocationUpdates so the continuous branch is chosen. In that
        // branch numUpdates is not applied.
        continuousLocating = true
        startLocationUpdates(Integer.MAX_VALUE)
    }

    override fun locateMe() {
        VPLog.d(_TAG, "--- Start locateMe ---")

        if (mMap != null) {
            // A cached fix is reused only outside continuous mode. Otherwise a fresh fix is
            // requested, and autoLocate makes its arrival move the map.
            if (mLastLocation != null && !continuousLocating) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (mMap != null) {
                        mMap!!.isMyLocationEnabled = true
                    }
                }
                if (mMap != null) {
                    mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude), 16f))
                }
            } else {
                VPLog.d(_TAG, "mLastLocation is null")
                autoLocate = true
                startLocationUpdates()
            }
        } else {
            VPLog.d(_TAG, "mMap is null")
        }
    }

    override fun saveSearchWithOptions(options: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start saveSearchWithOptions ---")

        // Order matters. The caller's options override the search args, and criteria overrides
        // both.
        val args = getSearchArgs()
        args.putAll(options)
        args.put("criteria", criteria)

        VPAgentApiClient.getInstance().post(this@SearchActivity, "savedSearch/save", args) { result ->
            val h = result as HashMap<String, Any>
            // A failed save changes nothing. cdSearchID and the remembered name stay as they were.
            if (HashMapHelper.getBoolean(h, "IS_SUCCESSFUL")) {
                val respJSON = h.get("RESPONSE_JSON") as JSONObject
                val returnParamsValues = HashMapHelper.jsonObjectToHashMap(respJSON)

                cdSearchID = HashMapHelper.getInt(returnParamsValues, "cd_SearchID")

                refreshSavedSearch()
                // The name is read from the merged args, so a NM_SEARCH passed in options is the
                // one kept.
                mostRecentSearchName = HashMapHelper.getString(args, "NM_SEARCH")
                shouldKeepPreviousSearchName = true
            }
        }
    }

    fun didSelectRowAtIndex(values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start didSelectRowAtIndex ---")

        // The index is looked up in selectedPileOfListings, the same list handed to the detail
        // launch.
        val index = VPUtil.indexOfCellInFlattenedCells(values, selectedPileOfListings)
        val adapter = cellList!!.adapter as CellAdapter
        // Selecting the already-selected cell does nothing. On phones the highlight is not moved,
        // but the detail is still launched.
        if(adapter.cellSelectedItemPosition != index) {
            if(resources.getBoolean(R.bool.is_tablet)) {
                adapter.cellSelectedItemPosition = index
                adapter.notifyDataSetChanged()
            }

            val lcd_MLS = HashMapHelper.getString(values, "L_CD_MLS")

            launchTabletWithListingsArray(selectedPileOfListings, lcd_MLS)
        }
    }

    override fun didCloseListingDetail() {
        VPLog.d(_TAG, "--- Start didCloseListingDetail ---")

        // The table's presence is recalculated after the detail is hidden, and the search is then
        // rerun.
        hideDetailsTable()
        updateListingTablePresence()
        search()
    }

    // Responsibilities of custom fragments included in layout

    override fun addedContact(contact: Contact) {
        VPLog.d(_TAG, "--- Start addedContact ---")
        if (supportFragmentManager != null && supportFragmentManager.fragments != null) {
            // The activity relays the callback to every attached fragment that implements the same
            // listener.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is VPCMDetailPopupFragment.OnFragmentInteractionListener) {
                    fragment.addedContact(contact)
                }
            }
        }
    }

    override fun selectContact(contact: Contact) {
        VPLog.d(_TAG, "--- Start selectContact ---")
        if (supportFragmentManager != null && supportFragmentManager.fragments != null) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is VPCMContactPickerFragment.OnFragmentInteractionListener) {
                    fragment.selectContact(contact)
                }
            }
        }
    }

    override fun didSelectLabel(values: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start didSelectLabel ---")
        if (supportFragmentManager != null && supportFragmentManager.fragments != null) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is VPCMLabelPickerFragment.OnFragmentInteractionListener) {
                    fragment.didSelectLabel(values)
                }
            }
        }
    }

    override fun didUpdateCategories(values: HashMap<String, Any>) {
        if (supportFragmentManager != null && supportFragmentManager.fragments != null) {
            for (fragment in supportFragmentManager.fragments) {
                // Each matching fragment receives its own shallow copy of the map.
                if (fragment is VPCMDetailFragment) {
                    (fragment as VPCMDetailPopupFragment).didUpdateCategories(HashMap<String, Any>(values))
                }
            }
        }
    }

    fun addFavoriteGR(cell: VPTableViewCell, values: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start addFavoriteGR ---")
        addFavorite(cell,values)
    }

}
