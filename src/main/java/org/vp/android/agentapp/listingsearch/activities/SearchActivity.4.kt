package org.vp.android.agentapp.listingsearch.activities

import android.content.DialogInterface
import android.os.AsyncTask
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.helpers.MapHelper
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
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
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import org.vp.android.agentapp.listingsearch.models.VPSavedSearch
import org.vp.android.agentapp.listingsearch.models.VPStatsHeaderHolder
import org.vp.android.agentapp.listingsearch.views.MapPoint

class SearchActivity : VPUniversalActivity(), OnMapReadyCallback
        , DialogInterface.OnClickListener
        , GoogleApiClient.OnConnectionFailedListener
        , GoogleApiClient.ConnectionCallbacks
        , LocationListener
        , VPCMAPickerFragment.OnFragmentInteractionListener
        , VPCMDetailPopupFragment.OnFragmentInteractionListener
        , VPCMContactPickerFragment.OnFragmentInteractionListener
        , VPSavedSearchFragment.OnFragmentInteractionListener
        , LocateMeOptionsFragment.OnFragmentInteractionListener
        , VPCriteriaMenu.VPCriteriaMenuListener
        , ListingDetailFragment.OnFragmentInteractionListener
        , VPCMLabelPickerFragment.OnFragmentInteractionListener
        , MapConfigFragment.OnFragmentInteractionListener
        , VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {

    private val _TAG = SearchActivity::class.java.simpleName

    private var mapCriteriaMenu: VPCriteriaMenu? = null
    private var curCount = 0
    private var criteria: String? = null
    private var mostRecentSearchName: String? = null
    private var recentSearchName: String? = null
    private var recentSearchMap: HashMap<String, Any>? = null
    private var recentSearchDate: Date? = null
    private var cdSearchID = 0
    private var tabOffColor = 0
    private var pbSearch: ProgressBar? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mMap: GoogleMap? = null
    private var btnDraw: TextView? = null

    private var pb: View? = null
    private var shouldRunSavedSearch = false
    private var shouldEditSearch = false
    private var shouldKeepPreviousSearchName = false
    private var shouldRedrawMapToPins = false
    private var loadCompleteForEdit = false
    private var markerMap: HashMap<Marker, MapPoint>? = null
    private var bubbles: ArrayList<HashMap<String, Any?>>? = null

    private var previousArgMap: HashMap<String, Any>? = null
    private var working = false
    private var drawing = false
    private var drawPoints: ArrayList<LatLng>? = null
    private var drawnPolygon: Polygon? = null
    private var currentSavedSearch: VPSavedSearch? = null
    private var drawSignsTask: AsyncTask<*, *, *>? = null
    private var listings = ArrayList<HashMap<String, Any?>>()
    private var statsHeaderHolder: VPStatsHeaderHolder? = null

    private var menusLoaded = false
    private var searchToPreload: HashMap<String, Any>? = null

    override fun onStart() {
        VPLog.d(_TAG, "--- Start onStart ---")
        mGoogleApiClient?.connect()
        super.onStart()
    }

    override fun onStop() {
        VPLog.d(_TAG, "--- Start onStop ---")
        val l = mGoogleApiClient

        if (l != null && l.isConnected) {
            VPLog.d(_TAG, "removing location updates")
            // Location updates can only be removed through a connected client, so this happens
            // before disconnect.
            LocationServices.FusedLocationApi.removeLocationUpdates(l, this)
            mGoogleApiClient?.disconnect()
        }

        super.onStop()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        VPLog.d(_TAG, "--- Start DialogInterface.onClick ---")
        when (which) {
            0 -> supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .replace(R.id.activity_main_container, VPSavedSearchFragment.newInstance(null, 250, curCount, currentSavedSearch), VPSavedSearchFragment::class.java.name)
                    .addToBackStack(null).commit()

            1 -> {
                // Clearing the ID and the current saved search makes saveNew store a new entry
                // instead of overwriting the loaded one.
                cdSearchID = 0
                currentSavedSearch = null
                saveNew()
            }
        }
    }

    private fun initializeMapItems() {
        // Set here, before the menu loads, so a saved or preloaded search is marked pending until
        // the first successful or failed search response clears it.
        if (cdSearchID <= 0) {
            if (searchToPreload != null && searchToPreload!!.size > 0) {
                shouldRunSavedSearch = true
            }
        } else {
            shouldRunSavedSearch = true
        }

        if (mapCriteriaMenu == null) {
            val activity = this
            mapCriteriaMenu = VPCriteriaMenu()
            // The criteria menu is fetched only once. Later calls reuse it and continue straight
            // away.
            mapCriteriaMenu!!.retrieveMenuNamed(this, "Map Search", pb) {
                activity.postMenuRetrieved()
            }
        } else {
            postMenuRetrieved()
        }
    }

    private fun postMenuRetrieved() {
        menusLoaded = true

        // A saved search ID takes priority over a preloaded map. With neither, a plain search of
        // the current view runs.
        if (cdSearchID > 0) {
            runSavedSearch()
        } else if (searchToPreload != null && searchToPreload!!.size > 0) {
            runSearchFromMap(searchToPreload ?: HashMap())
        } else {
            search()
        }
    }

    private fun runSavedSearch() {
        VPLog.d(_TAG, "--- Start runSavedSearch ---")

        shouldRunSavedSearch = true
        loadSavedSearch()
    }

    private fun loadSavedSearch() {
        VPLog.d(_TAG, "--- Start loadSavedSearch ---")

        val activity = this
        VPAgentApiClient.getInstance().get(this, "savedSearch/searchForUser?cdSearchID=$cdSearchID", pb) { response ->
            val map = response as HashMap<String, Any>
            val success = HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")
            if (success) {
                val json = map["RESPONSE_JSON"] as JSONObject?
                val responseMap = HashMapHelper.jsonObjectToHashMap(json)

                if (activity.currentSavedSearch == null) {
                    activity.currentSavedSearch = VPSavedSearch()
                }

                activity.mostRecentSearchName = HashMapHelper.getString(responseMap, "NM_SEARCH")
                // Keeps NM_SEARCH through the next successful search response. Without this flag,
                // that response clears mostRecentSearchName.
                activity.shouldKeepPreviousSearchName = true
                activity.currentSavedSearch?.loadSavedSearchFromMap(responseMap)
                activity.runCurrentSavedSearch()
                // The search response opens the editor only when this is set, so editing waits
                // until the saved search has been loaded.
                activity.loadCompleteForEdit = activity.shouldEditSearch
            }
        }
    }

    private fun runSearchFromMap(map: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start runSearchFromMap ---")

        currentSavedSearch = VPSavedSearch()
        currentSavedSearch?.loadSavedSearchFromMap(map)
        // Keeps the given map itself as the parameters that runCurrentSavedSearch reads.
        currentSavedSearch?.parameters = map
        runCurrentSavedSearch()
    }

    private fun runCurrentSavedSearch() {
        VPLog.d(_TAG, "--- Start runCurrentSavedSearch ---")

        // Without a map there is nothing to position or search. The saved search stays in
        // currentSavedSearch.
        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        if (currentSavedSearch == null) {
            VPLog.w(_TAG, "currentSavedSearch is null")
            return
        }

        val currentSearchParams = currentSavedSearch?.parameters ?: HashMap()

        // The result bounds are read and removed before setSelections, so the four LL_RES_* keys
        // move the camera instead of being applied as menu selections. All four must be present,
        // or the map is left to fit the pins instead.
        if (currentSearchParams.containsKey("LL_RES_LONG_LOW")
                && currentSearchParams.containsKey("LL_RES_LONG_HIGH")
                && currentSearchParams.containsKey("LL_RES_LAT_LOW")
                && currentSearchParams.containsKey("LL_RES_LAT_HIGH")) {

            val LL_RES_LAT_HIGH = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LAT_HIGH")
            val LL_RES_LONG_HIGH = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LONG_HIGH")
            val LL_RES_LAT_LOW = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LAT_LOW")
            val LL_RES_LONG_LOW = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LONG_LOW")

            currentSearchParams.remove("LL_RES_LONG_HIGH")
            currentSearchParams.remove("LL_RES_LONG_LOW")
            currentSearchParams.remove("LL_RES_LAT_LOW")
            currentSearchParams.remove("LL_RES_LAT_HIGH")

            val geocodeBounds = LatLngBounds(LatLng(LL_RES_LAT_LOW, LL_RES_LONG_LOW), LatLng(LL_RES_LAT_HIGH, LL_RES_LONG_HIGH))

            mMap?.moveCamera(MapHelper.buildLatLngBoundsForMap(this, geocodeBounds))

        }
        else {
            shouldRedrawMapToPins = true
        }

        mapCriteriaMenu?.setSelections(currentSearchParams)

        if (currentSearchParams.containsKey("POLYGON")) {
            loadPolygonFromSavedSearch()
        }

        search()
    }

    private fun loadPolygonFromSavedSearch() {
        VPLog.d(_TAG, "--- Start loadPolygonFromSavedSearch ---")

        if (mMap == null) {
            return
        }

        val currentSearchParams = currentSavedSearch?.parameters

        if (currentSearchParams != null) {
            if (currentSearchParams.containsKey("POLYGON")) {

                val polygonString = HashMapHelper.getString(currentSearchParams, "POLYGON")
                // POLYGON holds a flat comma-separated list of lat,lon pairs. For example,
                // "40.1,-75.2,40.3,-75.0" gives the two points (40.1,-75.2) and (40.3,-75.0).
                val latLonPoints = ArrayList(polygonString.split(",".toRegex()).asSequence().toList())
                // An odd count cannot be split into pairs, so no polygon is drawn.
                if (latLonPoints.size % 2 != 0)
                    return

                var lat: Double
                var lon: Double
                val pointArr = ArrayList<LatLng>(latLonPoints.size / 2)
                var i = 0
                while (i < latLonPoints.size) {
                    lat = StringHelper.doubleValue(latLonPoints[i])
                    lon = StringHelper.doubleValue(latLonPoints[i + 1])
                    pointArr.add(LatLng(lat, lon))
                    i += 2
                }

                drawnPolygon = mMap?.addPolygon(PolygonOptions()
                        .addAll(pointArr)
                        .strokeColor(-0x7fffff01)
                        .strokeWidth(5f)
                        .fillColor(0x400000FF))
                drawPoints = pointArr
                drawing = true
                updateButtonColors()
            }
        }
    }

    private fun moveMapToLocation(location: LatLng, zoom: Float) {
        VPLog.d(_TAG, "--- Start moveMapToLocation ---")

        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
        // The search reads its arguments after the camera has moved, so it covers the new view.
        search()
    }

    private fun moveMapToBounds(bounds: LatLngBounds) {
        VPLog.d(_TAG, "--- Start moveMapToBounds ---")

        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        mMap?.moveCamera(MapHelper.buildLatLngBoundsForMap(this, bounds))
        // The search reads its arguments after the camera has moved, so it covers the new view.
        search()
    }

    override fun search() {
        VPLog.d(_TAG, "--- Start search ---")

        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        // Marks a search as running. Every path that stops without a successful response clears it
        // again.
        working = true
        val argMap = getSearchArgs()

        // Skips the request when the arguments equal those of the last successful search.
        // previousArgMap is only updated on success, so a failed search with the same arguments is
        // retried on the next call.
        if (previousArgMap != null && argMap == previousArgMap) {
            VPLog.d(_TAG, "previousArgMap and argMap are the same, no search")
            working = false
            return
        }

        pbSearch?.visibility = View.VISIBLE

        // Drops any search still in flight, so only the response to the latest arguments updates
        // the map and the listings.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("searchListings/allListingsSearch")
        val activity = this

        VPAgentApiClient.getInstance().post(this, "searchListings/allListingsSearch", argMap, null, null) { response ->
            pbSearch?.visibility = View.INVISIBLE
            val map = response as HashMap<String, Any>
            val success = HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")

            if (success) {
                val json = map["RESPONSE_JSON"] as JSONObject?
                val responseMap = HashMapHelper.jsonObjectToHashMap(json)

                if (previousArgMap == null) {
                    previousArgMap = HashMap()
                } else {
                    previousArgMap!!.clear()
                }

                previousArgMap!!.putAll(argMap)
                shouldRunSavedSearch = false

                // A signs task that is still running would add markers from the old results after
                // the clear, so it is cancelled first.
                if (drawSignsTask != null && drawSignsTask!!.status != AsyncTask.Status.FINISHED) {
                    drawSignsTask!!.cancel(true)
                }

                markerMap?.clear()
                // Clearing the map also removes the drawn polygon, so it is added again from
                // drawPoints below while drawing is on.
                mMap?.clear()

                if (drawing) {
                    val polygonPoints = drawPoints
                    if (mMap != null && polygonPoints != null && polygonPoints.size > 0) {
                        drawnPolygon = mMap?.addPolygon(PolygonOptions()
                                .addAll(drawPoints)
                                .strokeColor(-0x7fffff01)
                                .strokeWidth(5f)
                                .fillColor(0x400000FF))
                    } else {
                        if (drawPoints == null) {
                            VPLog.w(_TAG, "Warn: touchedPoints is null")
                        }

                        if ((drawPoints?.size ?: 0) == 0) {
                            VPLog.w(_TAG, "Warn: drawPoints size is 0")
                        }

                        // Drawing mode with no stored points is turned off, and the draw button
                        // goes back to its off color.
                        drawing = false
                        btnDraw?.setTextColor(tabOffColor)
                    }
                }

                curCount = HashMapHelper.getInt(responseMap, "count")
                listings = HashMapHelper.getArrayList(responseMap, "listings") ?: ArrayList()

                // The recent search is only replaced when results come back, so a search with no
                // results keeps the previous one.
                if (listings != null && !listings!!.isEmpty()) {
                    val m = getSearchArgs() as MutableMap<String, Any?>
                    // Turns the criteria markup into a list for display. For example, "Beds:
                    // 3<BR>Baths: 2" becomes "Beds: 3, Baths: 2".
                    m["criteria"] = if (criteria != null) criteria!!.replace("<BR>".toRegex(), ", ") else null

                    recentSearchDate = Date()
                    // A date in the form "MMM dd, yyyy" is the default name. A valid suggested
                    // name replaces it when the callback delivers one.
                    recentSearchName = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(recentSearchDate)
                    suggestSearchName { suggestedName ->
                        val name = StringHelper.strSafe(suggestedName)

                        if (StringHelper.isStringValid(name)) {
                            recentSearchName = name
                        }
                    }
                    recentSearchMap = m as HashMap<String, Any>
                }

                bubbles = HashMapHelper.getArrayList(responseMap, "bubbles")
                criteria = HashMapHelper.getString(responseMap, "criteria")

                statsHeaderHolder?.setCount(this,
                        HashMapHelper.getString(responseMap, "count"),
                        HashMapHelper.getString(responseMap, "AVG_LIST_PRICE_SI"),
                        HashMapHelper.getString(responseMap, "MIN_LIST_PRICE_SI"),
                        HashMapHelper.getString(responseMap, "MAX_LIST_PRICE_SI"),
                        HashMapHelper.getString(responseMap, "AVG_SOLD_PRICE_SI"))
                // Cleared before marshallResults so the new results are not treated as still
                // loading.
                working = false
                marshallResults()

                if (shouldEditSearch && loadCompleteForEdit) {
                    editSavedSearch()
                }
                else {
                    VPLog.d(_TAG, "here")
                }

                // Only the first search after a saved search loads keeps its name. Any later
                // successful search clears it.
                if (shouldKeepPreviousSearchName) {
                    shouldKeepPreviousSearchName = false
                } else {
                    mostRecentSearchName = null
                }
            } else {
                // On failure previousArgMap is not updated and the map keeps its current pins.
                shouldRunSavedSearch = false
                working = false
            }
        }
    }


}
