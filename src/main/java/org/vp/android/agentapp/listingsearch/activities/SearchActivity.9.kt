package org.vp.android.agentapp.listingsearch.activities

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds

import java.io.IOException
import java.util.HashMap
import java.util.Locale

import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.callbacks.VPCallback
import org.vp.android.agentapp.common.helpers.AnimationHelper
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.ProgressBarHelper
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.views.VPTableViewCell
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

class SearchActivity :
    VPUniversalActivity(),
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
    ListingDetailFragment.OnFragmentInteractionListener,
    VPCMLabelPickerFragment.OnFragmentInteractionListener,
    MapConfigFragment.OnFragmentInteractionListener,
    VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {
    private var previousArgMap: HashMap<String, Any>? = null
    private var curCount: Int = 0
    private var selectedCdMls: String? = null
    private var loadCompleteForEdit: Boolean = false
    private var shouldRunSavedSearch: Boolean = false
    /**
     * Sent as the cdSearchID query parameter when loading a saved search. It starts at 0.
     */
    private var cdSearchID: Int = 0
    private var cdMLSSelected: String? = null
    private var addressSelected: String? = null
    private var cellList: RecyclerView? = null
    private var pb: View? = null
    private var shouldEditSearch: Boolean = false
    private var currentSavedSearch: VPSavedSearch? = null
    private var mostRecentSearchName: String? = null
    private var shouldKeepPreviousSearchName: Boolean = false


    fun addFavorite(cell: VPTableViewCell, values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start addFavorite ---")
        val imageV = cell.view.findViewById<View>(R.id.favoriteIcon) as ImageView
        AnimationHelper.flipImageViewResource(this, imageV, R.drawable.favorite_icon_sel, null)
        // Cancels any earlier add request still in flight before posting this one, so only the
        // latest tap's response runs the refresh below.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("favorites/add")
        // Set up param map
        val args = HashMap<String, Any>()
        args["cdMLS"] = HashMapHelper.getString(values, "cd_MLS")
        // Perform the request
        VPAgentApiClient.getInstance().post(this, "favorites/add", args) { result ->
            // Process the result
            val resultMap = result as HashMap<String, Any>
            if (HashMapHelper.getBoolean(resultMap, "IS_SUCCESSFUL")) {
                HashMapHelper.jsonObjectToHashMap(resultMap["RESPONSE_JSON"] as JSONObject)
                // The !! means previousArgMap must already be set before a favorite response
                // arrives, or this throws.
                previousArgMap!!.clear()
                if (resources.getBoolean(R.bool.is_tablet)) {
                    val detailFrag = supportFragmentManager.findFragmentByTag(ListingDetailFragment::class.java.name) as ListingDetailFragment?
                    if (detailFrag != null && detailFrag.isVisible) {
                        // Clearing listingInfo before doListingPull makes the visible tablet
                        // detail pane load the listing again, with its new favorite state.
                        detailFrag.listingInfo = null
                        detailFrag.doListingPull()
                    }
                }
                val ca = cellList!!.adapter as CellAdapter?
                if (ca != null) {
                    // Reads the adapter's selected listing before search() runs. A null adapter
                    // leaves the earlier selectedCdMls in place.
                    selectedCdMls = ca.cellSelectedItemCdMls
                }
                this@SearchActivity.search()
            }
        }
    }

    fun deleteFavoriteGR(cell: VPTableViewCell, values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start deleteFavoriteGR ---")

        val imageV = cell.view.findViewById<View>(R.id.favoriteIcon) as ImageView
        AnimationHelper.flipImageViewResource(this, imageV, R.drawable.favorite_icon_blk, null)
        // Cancels earlier remove requests still in flight. Unlike the add path, this request also
        // drives the pb spinner.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("favorites/remove")
        // Set up param map
        val args = HashMap<String, Any>()
        args["cdMLS"] = HashMapHelper.getString(values, "cd_MLS")
        // Perform the request
        VPAgentApiClient.getInstance().post(this, "favorites/remove", args, pb) { result ->
            // Process the result
            val resultMap = result as HashMap<String, Any>
            if (HashMapHelper.getBoolean(resultMap, "IS_SUCCESSFUL")) {
                HashMapHelper.jsonObjectToHashMap(resultMap["RESPONSE_JSON"] as JSONObject)
                previousArgMap!!.clear()
                if (resources.getBoolean(R.bool.is_tablet)) {
                    val detailFrag = supportFragmentManager.findFragmentByTag(ListingDetailFragment::class.java.name) as ListingDetailFragment?
                    if (detailFrag != null && detailFrag.isVisible) {
                        detailFrag.listingInfo = null
                        detailFrag.doListingPull()
                    }
                }
                val ca = cellList!!.adapter as CellAdapter?
                if (ca != null) {
                    selectedCdMls = ca.cellSelectedItemCdMls
                }
                this@SearchActivity.search()
            }
        }
    }

    private fun refreshSavedSearch() {
        VPLog.d(_TAG, "--- Start refreshSavedSearch ---")
        VPAgentApiClient.getInstance().get(this,
                "savedSearch/searchForUser?cdSearchID=" + cdSearchID, pb) { result ->
            // Process the result
            val resultMap = result as HashMap<String, Any>
            if (HashMapHelper.getBoolean(resultMap, "IS_SUCCESSFUL")) {
                val responseMap = HashMapHelper.jsonObjectToHashMap(resultMap["RESPONSE_JSON"] as JSONObject)
                if (currentSavedSearch == null) {
                    currentSavedSearch = VPSavedSearch()
                }
                mostRecentSearchName = HashMapHelper.getString(responseMap, "NM_SEARCH")
                // Marks the name just loaded from NM_SEARCH as the one to keep, rather than a name
                // typed earlier.
                shouldKeepPreviousSearchName = true
                currentSavedSearch!!.loadSavedSearchFromMap(responseMap)
            }
        }
    }


    override fun menuValueChanged() {
        VPLog.d(_TAG, "--- Start menuValueChanged ---")
        // Criteria changes do not start a search while a saved search is set to run.
        if (!shouldRunSavedSearch) {
            search()
        }
    }

    private fun editSavedSearch() {
        VPLog.d(_TAG, "--- Start editSavedSearch ---")
        VPAgentApiClient.getInstance().get(this,
                "savedSearch/searchForUser?cdSearchID=" + cdSearchID) { result ->
            // Process the result
            val resultMap = result as HashMap<String, Any>
            if (HashMapHelper.getBoolean(resultMap, "IS_SUCCESSFUL")) {
                val responseMap = HashMapHelper.jsonObjectToHashMap(resultMap["RESPONSE_JSON"] as JSONObject)
                if (currentSavedSearch == null) {
                    currentSavedSearch = VPSavedSearch()
                }
                currentSavedSearch!!.loadSavedSearchFromMap(responseMap)
                // The saved search runs before its edit fragment opens, and curCount is passed to
                // that fragment.
                runCurrentSavedSearch()
                // Display the search in edit mode
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                        .replace(R.id.activity_main_container,
                                VPSavedSearchFragment.newInstance(null, 250, curCount, currentSavedSearch),
                                VPSavedSearchFragment::class.java.name).addToBackStack(null).commit()
                // Both flags are reset only after a successful load. A failed response leaves them
                // as they were.
                shouldEditSearch = false
                loadCompleteForEdit = false
            }
        }
    }

    override fun pickedCMA(cdCMA: String, nmCMA: String) {
        VPLog.d(_TAG, "--- Start pickedCMA ---")
        // If a fragment on screen listens for CMA picks, hand the pick to it
        if (supportFragmentManager != null) {
            val frags = supportFragmentManager.fragments
            if (frags != null) {
                // The first fragment on screen that listens for CMA picks takes the pick, and no
                // request is sent. Only when none listens is the listing from didTapAddToCMA added
                // here.
                for (frag in frags) {
                    if (frag is VPCMAPickerFragment.OnFragmentInteractionListener) {
                        frag.pickedCMA(cdCMA, nmCMA)
                        return
                    }
                }
            }
        }
        // Add the selected listing to the picked CMA
        VPAgentApiClient.getInstance().get(this,
                "comparables/addListingsToCMA?cdCMA=" +
                        cdCMA + "&cdMLSList=" + cdMLSSelected, pb) { result ->
            // Process the result
            val resultMap = result as HashMap<String, Any>
            if (HashMapHelper.getBoolean(resultMap, "IS_SUCCESSFUL")) {
                HashMapHelper.jsonObjectToHashMap(resultMap["RESPONSE_JSON"] as JSONObject)
                // addressSelected and cdMLSSelected were stored by the latest didTapAddToCMA call
                // before the picker opened.
                DialogHelper.showAlert(this@SearchActivity, addressSelected + " added to " + nmCMA, null)
            } else {
                DialogHelper.showAlert(this@SearchActivity, "There was a problem adding to " + nmCMA, null)
            }
        }
    }

    fun didTapAddToCMA(cell: VPTableViewCell, values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start didTapAddToCMA ---")
        (cell.view.findViewById<View>(R.id.swipe) as SwipeLayout).close(true)
        // Kept in fields because pickedCMA runs later, after the picker returns, and needs this
        // listing's code and address.
        cdMLSSelected = HashMapHelper.getString(values, "cd_MLS")
        addressSelected = HashMapHelper.getString(values, "L_LISTINGADDR1")
        // cma picker replacing current view
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                        R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .replace(R.id.activity_main_container,
                        VPCMAPickerFragment.newInstance(),
                        VPCMAPickerFragment::class.java.name).addToBackStack(null).commit()
    }
    override fun didToggleAFavorite() {
    }

    class LocationSearchTask(private val ctx: Context,
                             private val isTextChangeQuery: Boolean,
                             private val pb: View,
                             private val callback: VPCallback?) : AsyncTask<String, Void, List<Address>?>() {
        private var call: Call? = null
        private val defaultBounds: LatLngBounds = VPUtil.getDefaultBounds()
        private val client = OkHttpClient()

        override fun onPreExecute() {
            ProgressBarHelper.showSpinner(pb)
        }

        override fun doInBackground(vararg query: String): List<Address>? {
            if (StringHelper.isStringValid(query[0])) {
                var addressList: List<Address>? = null
                try {
                    // Wait before geocoding a query typed as text, so it can be cancelled by newer input
                    if (isTextChangeQuery) {
                        Thread.sleep(1000)
                    }
                    if (!isCancelled) {
                        VPLog.d(_TAG, "Start geocoding")
                        val geocoder = Geocoder(ctx, Locale.getDefault())
                        try {
                            // The " us" suffix and the default bounds keep matches inside that
                            // region. At most 50 addresses come back.
                            addressList = geocoder.getFromLocationName(query[0] + " us", 50,
                                    defaultBounds.southwest.latitude, defaultBounds.southwest.longitude,
                                    defaultBounds.northeast.latitude, defaultBounds.northeast.longitude)
                        } catch (e: IOException) {
                            VPLog.d(_TAG, "Error in geocoder: $e")
                        }
                    } else {
                        VPLog.d(_TAG, "isCancelled = true, skipping geocoding request")
                    }
                } catch (e: InterruptedException) {
                    VPLog.d(_TAG, "Thread interrupted: $e")
                }
                // Returns null when the geocoder throws IOException, when the sleep is
                // interrupted, or when the task was cancelled before geocoding.
                return addressList
            } else {
                VPLog.d(_TAG, "skipping empty query")
                // An invalid query returns null without waiting or geocoding. The callback still
                // receives that null unless the task was cancelled.
                return null
            }
        }

        override fun onPostExecute(result: List<Address>?) {
            // The spinner is hidden on every completion, even a cancelled one, so a superseded
            // search does not leave it showing.
            ProgressBarHelper.hide(pb)
            if (!isCancelled) {
                if (callback != null) {
                    callback.onPostExecute(result)
                } else {
                    VPLog.d(_TAG, "callback is null")
                }
            } else {
                VPLog.d(_TAG, "isCancelled = true, skipping callback")
            }
        }

        companion object {
            private val _TAG: String = LocationSearchTask::class.java.name
        }
    }

    companion object {
        private val _TAG = SearchActivity::class.java.name

        private fun drawBubbleMarker(resources: Resources, smallBubbleSizeMax: Int, medBubbleSizeMax: Int, label: Int): Bitmap {
            val ovalWidth: Int
            val ovalHeight: Int
            // Size tiers apply only when both limits are positive; otherwise every label gets the
            // smallest 50x25 dp bubble. For example, with limits 10 and 50, a label of 30 gets
            // 64x31 dp and a label of 51 gets 100x50 dp.
            if (smallBubbleSizeMax > 0 && medBubbleSizeMax > 0) {
                if (label <= smallBubbleSizeMax) {
                    ovalWidth = 50
                    ovalHeight = 25
                } else if (label > smallBubbleSizeMax && label <= medBubbleSizeMax) {
                    ovalWidth = 64
                    ovalHeight = 31
                } else if (label > medBubbleSizeMax) {
                    ovalWidth = 100
                    ovalHeight = 50
                } else {
                    ovalWidth = 50
                    ovalHeight = 25
                }
            } else {
                ovalWidth = 50
                ovalHeight = 25
            }
            // Initialize the drawing stuff
            val drawWidth = VPUtil.dpToPx(ovalWidth, resources)
            val drawHeight = VPUtil.dpToPx(ovalHeight, resources)
            // ARGB_8888 keeps an alpha channel, so the corners outside the ovals stay transparent
            // and the 120 and 170 alpha fills stay see-through.
            val bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            // Draw the larger solid plain oval
            paint.color = Color.argb(120, 19, 152, 35)
            paint.style = Paint.Style.FILL
            val swipePlainOval = RectF(0f, 0f, drawWidth.toFloat(), drawHeight.toFloat())
            canvas.drawOval(swipePlainOval, paint)
            // Draw the smaller inner oval
            paint.color = Color.argb(170, 41, 90, 38)
            // Insets the inner oval 5 dp from every edge of the bitmap, so the lighter outer oval
            // shows as a ring around it.
            val padding = VPUtil.dpToPx(5, resources)
            swipePlainOval.set(padding.toFloat(), padding.toFloat(),
                    (drawWidth - padding).toFloat(), (drawHeight - padding).toFloat())
            canvas.drawOval(swipePlainOval, paint)
            // Add the text
            paint.textSize = VPUtil.dpToPx(11, resources).toFloat()
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.typeface = Typeface.SANS_SERIF
            paint.color = Color.WHITE
            paint.isFakeBoldText = true
            // With center alignment, x is the horizontal middle. The baseline sits 4 dp below the
            // vertical middle so the 11 dp digits look roughly centered in the oval.
            canvas.drawText(label.toString() + "", (drawWidth / 2).toFloat(),
                    (drawHeight / 2 + VPUtil.dpToPx(4, resources)).toFloat(), paint)
            return bitmap
        }
    }
}
