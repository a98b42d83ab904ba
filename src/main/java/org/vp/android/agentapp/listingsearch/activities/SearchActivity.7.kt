package org.vp.android.agentapp.listingsearch.activities

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.callbacks.VPCallback
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.LocateMeOptionsFragment
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment

class SearchActivity : VPUniversalActivity(), OnMapReadyCallback, DialogInterface.OnClickListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, LocationListener, VPCMAPickerFragment.OnFragmentInteractionListener, VPCMDetailPopupFragment.OnFragmentInteractionListener,
        VPCMContactPickerFragment.OnFragmentInteractionListener, VPSavedSearchFragment.OnFragmentInteractionListener, LocateMeOptionsFragment.OnFragmentInteractionListener,
        VPCriteriaMenu.VPCriteriaMenuListener, ListingDetailFragment.OnFragmentInteractionListener, VPCMLabelPickerFragment.OnFragmentInteractionListener,
        MapConfigFragment.OnFragmentInteractionListener, VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {

    private fun suggestSearchName(callback: VPCallback) {
        VPLog.d(_TAG, "--- Start suggestSearchName ---")

        // A name from the most recent search is reused as is, skipping map and geocoder work.
        if (StringHelper.isStringValid(mostRecentSearchName)) {
            callback.onPostExecute(mostRecentSearchName)
            return
        }

        //Try to suggest a search name based on the map center, drawn polygon, loaded listings, etc.
        lifecycleScope.launch(MyDispatchers.main) {
            //Map not ready yet?
            val actualMap = mMap
            // The callback still receives an empty string, so a caller waiting on it always gets
            // exactly one answer.
            if (actualMap == null) {
                VPLog.w(_TAG, "Warn: map not available when suggesting search name")
                callback.onPostExecute("")
                return@launch
            }

            //Get default location to center the search name on
            var center = actualMap.projection?.visibleRegion?.latLngBounds?.center ?: LatLng(0.0, 0.0)
            val prefix: String
            if (drawing && drawnPolygon != null) {
                //Suggest name based on drawn polygon
                VPLog.d(_TAG, "Suggesting name from drawn polygon")
                // polyBounds reads drawPoints[0], so drawPoints must be non-null and hold at least
                // one point whenever this branch runs.
                center = polyBounds.center
                prefix = "Drawn around "
            } else {
                //Suggest name based on center of map
                prefix = "Centered on "
            }

            //See if we can geocode a location from the center
            val geocoder = Geocoder(this@SearchActivity)
            var addresses: List<Address>? = ArrayList()
            var locality: String? = null
            var postalCode: String? = null
            var sublocality: String? = null
            var adminArea: String? = null
            try {
                // getFromLocation blocks on a network lookup, so it runs off the main thread. If
                // it throws an IOException, all four fields stay null and the chain below falls
                // through to listings or the date.
                withContext(MyDispatchers.IO) {
                    //Request geocoded location of center
                    addresses = geocoder.getFromLocation(center.latitude, center.longitude, 1)
                }
                //Get the geocoded addresss
                val foundAddresses = addresses
                val knownAddress = if (null == foundAddresses || foundAddresses.size == 0) null else foundAddresses[0]
                locality = if (null == knownAddress) null else knownAddress.locality
                postalCode = if (null == knownAddress) null else knownAddress.postalCode
                // sublocality is filled from subAdminArea, not from the address's sublocality
                // field.
                sublocality = if (null == knownAddress) null else knownAddress.subAdminArea
                adminArea = if (null == knownAddress) null else knownAddress.adminArea
            } catch (e: IOException) {
                VPLog.w(_TAG, "Warn: error geocoding center of search: $e")
            }

            if (StringHelper.isStringValid(locality)) {
                //Use geocoded locality for suggestion
                VPLog.d(_TAG, "Suggesting name from geocoder")
                callback.onPostExecute(prefix + locality)
            } else if (null != listings && listings!!.size > 0) {
                //No geocoded location was found, see if we can select a likely entry from loaded listings
                VPLog.d(_TAG, "Suggesting name from closest listing")
                //Figure out which listing is closest to the average position of the loaded listings
                var avgLat = 0.0
                var avgLng = 0.0
                var i = 0
                while (i < listings!!.size) {
                    val listing = listings!![i]
                    avgLat += HashMapHelper.getDouble(listing, "LL_RES_LAT")
                    avgLng += HashMapHelper.getDouble(listing, "LL_RES_LONG")
                    i++
                }
                // This division cannot be by zero because the branch requires a non-empty list.
                avgLat = avgLat / listings!!.size
                avgLng = avgLng / listings!!.size

                var closestListing: HashMap<String, *> = listings!![0]
                var closestDistance = Double.MAX_VALUE
                for (listing in listings!!) {
                    val lat = HashMapHelper.getDouble(listing, "LL_RES_LAT")
                    val lng = HashMapHelper.getDouble(listing, "LL_RES_LONG")
                    // This is a flat distance in degrees, which is good enough for picking a
                    // nearest point. For example, an average of (2,3) and a listing at (5,7) gives
                    // sqrt(9+16) = 5.
                    val distance = abs(sqrt((avgLat - lat).pow(2.0) + (avgLng - lng).pow(2.0)))
                    // The comparison is strict, so on a tie the earlier listing wins. Because
                    // closestListing starts at the first entry, a listing is always chosen even if
                    // every coordinate is zero.
                    if (distance < closestDistance) {
                        closestDistance = distance
                        closestListing = listing
                    }
                }

                //Pick the city of that listing as the suggested name
                callback.onPostExecute(prefix + HashMapHelper.getString(closestListing, "L_LISTINGCITY"))
            } else if (StringHelper.isStringValid(postalCode)) {
                //Instead of a locality, we got a zip code
                VPLog.d(_TAG, "Suggesting name from geocoded postal code")
                callback.onPostExecute(postalCode)
            } else if (StringHelper.isStringValid(sublocality)) {
                //Instead of a postal code, we got a sub admin area
                VPLog.d(_TAG, "Suggesting name from geocoded sub admin area")
                callback.onPostExecute(sublocality)
            } else if (StringHelper.isStringValid(adminArea)) {
                //Instead of a postal code, we got the state/province
                VPLog.d(_TAG, "Suggesting name from geocoded admin area")
                callback.onPostExecute(adminArea)
            } else {
                //Resort to suggesting something like "Search on <today's date>"
                VPLog.d(_TAG, "Suggesting name from today's date")
                // The pattern uses the default locale and produces text such as "Search on
                // MM/dd/yyyy" with today's digits.
                val dateFormatter = SimpleDateFormat("MM/dd/yyyy")
                val todayDateString = dateFormatter.format(Date())
                callback.onPostExecute("Search on " + todayDateString)
            }
        }
    }

    //Determines the min/max lat and long of all points in the drawn polygon, then turns this into a boundary box
    private val polyBounds: LatLngBounds
        get() {
            VPLog.d(_TAG, "--- Start getPolyBounds ---")

            // Bounds are the min and max of every drawn point. Points (1,5), (3,2) and (2,8) give
            // a southwest corner of (1,2) and a northeast corner of (3,8).
            var maxlat = drawPoints!![0].latitude
            var minlat = drawPoints!![0].latitude
            var maxlong = drawPoints!![0].longitude
            var minlong = drawPoints!![0].longitude
            for (ll in drawPoints!!) {
                // The else-if is enough here, because a point cannot both exceed the max and fall
                // below the min when min <= max.
                if (ll.latitude > maxlat) {
                    maxlat = ll.latitude
                } else if (ll.latitude < minlat) {
                    minlat = ll.latitude
                }
                if (ll.longitude > maxlong) {
                    maxlong = ll.longitude
                } else if (ll.longitude < minlong) {
                    minlong = ll.longitude
                }
            }
            return LatLngBounds(LatLng(minlat, minlong), LatLng(maxlat, maxlong))
        }

    private fun drawPoly(doneDrawing: Boolean) {
        VPLog.d(_TAG, "--- Start drawPoly ---")

        if (doneDrawing) {
            //Done drawing, for now.  Center map to show the drawn box.
            mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(polyBounds, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, VPUtil.dpToPx(20, resources)))
            return
        }
        // The list is created on first use. Each call adds another polyline covering all current
        // drawPoints, so earlier lines are kept in drawnPolylines.
        if (drawnPolylines == null) drawnPolylines = ArrayList()
        //Get polygon points, and build preliminary box.
        val options = mMap?.addPolyline(PolylineOptions()
                .addAll(drawPoints)
                .color(0x800000ff.toInt())
                .width(5f))
        // addPolyline is skipped when the map is null, so nothing is added in that case.
        options?.let { drawnPolylines?.add(it) }
    }

    override fun onConnected(bundle: Bundle?) {
        VPLog.d(_TAG, "--- Start onConnected ---")

        // Without fine location permission, getLastLocation is not called here. Request code 10
        // must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this@SearchActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this@SearchActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // On this path the explanation dialog is shown first, and the request is made only
                // after OK. Cancel leaves the permission ungranted.
                AlertDialog.Builder(this)
                    .setMessage("You need to allow access to Location")
                    .setPositiveButton("OK") { dialogInterface, i -> ActivityCompat.requestPermissions(this@SearchActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        10)
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            } else {
                ActivityCompat.requestPermissions(this@SearchActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        10)
            }
            // Location reading and updates resume from onRequestPermissionsResult once the user
            // answers.
            return
        }
        // This can be null when no fix has been recorded yet. The cached coordinates are then left
        // unchanged.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)

        if (null != mLastLocation) {
            //Cache the fields
            VPAppManager.getInstance().setLastKnownLatitude(if (null == mLastLocation) null else mLastLocation!!.latitude)
            VPAppManager.getInstance().setLastKnownLongitude(if (null == mLastLocation) null else mLastLocation!!.longitude)
        }
        // Location updates are not started when a saved search is pending.
        if (!shouldRunSavedSearch) {
            startLocationUpdates()
        }
    }

    override fun onConnectionSuspended(i: Int) {
        VPLog.d(_TAG, "--- Start onConnectionSuspended ---")

        VPLog.w(_TAG, "Connection suspended: $i")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        VPLog.d(_TAG, "--- Start onRequestPermissionsResult ---")

        // Only code 10 is handled here. Any other code is passed to the superclass.
        if (requestCode == 10) {
            // An empty grantResults array counts as denied.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is checked again right before getLastLocation, which requires it.
                if (ContextCompat.checkSelfPermission(this@SearchActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)

                    if (null != mLastLocation) {
                        //Cache the fields
                        VPAppManager.getInstance().setLastKnownLatitude(if (null == mLastLocation) null else mLastLocation!!.latitude)
                        VPAppManager.getInstance().setLastKnownLongitude(if (null == mLastLocation) null else mLastLocation!!.longitude)
                    }
                }
                startLocationUpdates()
            } else {
                DialogHelper.showAlert(this@SearchActivity, "Location permission denied.", null)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    protected fun startLocationUpdates() {
        startLocationUpdates(1)
    }

    companion object {
        private val _TAG = SearchActivity::class.java.simpleName

    }

    // ----- MAP MARKER VARIABLES -----------------------------------------------------------------------------------------------------------------------

    private var mMap: GoogleMap? = null
    /**
     * The list starts empty rather than null, so the size check in suggestSearchName is what
     * guards the averaging.
     */
    private var listings: ArrayList<HashMap<String, Any?>>? = ArrayList()

    // ----- POLYGON  VARIABLES -----------------------------------------------------------------------------------------------------------------------
    private var drawnPolygon: Polygon? = null
    private var drawnPolylines: ArrayList<Polyline>? = null
    private var drawPoints: ArrayList<LatLng>? = null
    private var drawing: Boolean = false


    // --- LOCATION VARIABLES -----------------------------------------------------------------------------------------------------------------------
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null

    // --- GENERAL VARIABLES -----------------------------------------------------------------------------------------------------------------------
    private var shouldRunSavedSearch: Boolean = false
    private var mostRecentSearchName: String? = null

}
