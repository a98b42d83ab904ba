package org.vp.android.agentapp.listingsearch.activities

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.helpers.AnimationHelper
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.MapOptions
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.config.VPAppManager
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
import org.vp.android.agentapp.listingsearch.models.VPStatsHeaderHolder
import org.vp.android.agentapp.listingsearch.views.MapCountBubble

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
        ListingDetailFragment.OnFragmentInteractionListener,
        VPCMLabelPickerFragment.OnFragmentInteractionListener,
        MapConfigFragment.OnFragmentInteractionListener,
        VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {

    private var bubbleMap: HashMap<Marker, MapCountBubble>? = null
    private var bubbles: ArrayList<HashMap<String, Any>>? = null

    private var mMap: GoogleMap? = null
    private var mapCriteriaMenu: VPCriteriaMenu? = null
    private var drawPoints: ArrayList<LatLng>? = null
    private var drawing = false
    private var market: HashMap<String, Any>? = null

    private var savedMinLat : Double = 0.0
    private var savedMaxLat : Double = 0.0
    private var savedMinLon : Double = 0.0
    private var savedMaxLon : Double = 0.0

    private var cdSearchID: Int = 0
    private var curCount: Int = 0

    private var statsHeaderHolder : VPStatsHeaderHolder? = null

    private var lblCount: TextView? = null
    private var mapOptions: MapOptions? = null

    private var continuousLocating: Boolean = false

    private fun createCountBubbles() {
        VPLog.d(_TAG, "--- Start createCountBubbles ---")
        if (mMap != null) {
            if (bubbles != null) {
                VPLog.d(_TAG, bubbles!!.size.toString() + " bubbles to draw")

                val bubs = ArrayList<MapCountBubble>()
                var minBubCount = 0
                var maxBubCount = 0
                var bubSum = 0
                var avgBubCount = 0
                val size = bubbles!!.size

                // The marker-to-bubble map is emptied or created here, so it only holds markers
                // added by this pass.
                bubbleMap?.clear() ?: run { bubbleMap = HashMap<Marker, MapCountBubble>() }

                for (j in 0 until size) {
                    val bubDict = if (bubbles != null) bubbles!![j] else null
                    val lon = HashMapHelper.getDouble(bubDict, "longitude")
                    val lat = HashMapHelper.getDouble(bubDict, "latitude")
                    val count = HashMapHelper.getInt(bubDict, "count")

                    bubSum += count
                    if (j == 0) {
                        minBubCount = count
                        maxBubCount = count
                        avgBubCount = maxBubCount
                    }
                    else {
                        if (count < minBubCount) { minBubCount = count }
                        if (count > maxBubCount) { maxBubCount = count }
                        // This is an integer running mean over the bubbles read so far, truncated.
                        // For counts 4, 10 and 1 it ends at 15 / 3 = 5.
                        avgBubCount = bubSum / (j + 1)
                    }
                    val mapBub = MapCountBubble(LatLng(lat, lon))
                    mapBub.setCount(count)
                    bubs.add(mapBub)
                }

                // Bubble colours are graded by these thresholds
                val lowThresh = (minBubCount + avgBubCount) / 2
                // With min 1, avg 5 and max 10, this gives lowThresh 3 and midThresh 7. When all
                // counts are equal, both thresholds equal that count and every bubble takes the
                // top tier.
                val midThresh = (avgBubCount + maxBubCount) / 2
                for (bub in bubs) {
                    mMap?.let { googleMap ->
                        bubbleMap?.put(googleMap.addMarker(MarkerOptions()
                                .position(bub.getCoord())
                                .icon(BitmapDescriptorFactory.fromBitmap(Companion.drawBubbleMarker(
                                        resources, lowThresh, midThresh, bub.getCount())))), bub)
                    }
                }
            }
            else {
                VPLog.w(_TAG, "bubbles is null")
            }
        }
        else {
            VPLog.w(_TAG, "mMap is null")
        }
    }

    private fun flashCount(countTxt: String) {
        VPLog.d(_TAG, "--- Start flashCount ---")
        lblCount?.text = countTxt
        lblCount?.visibility = View.VISIBLE
        lblCount?.postDelayed({
            lblCount?.let {
                // The label fades only if its text is unchanged since this post. A newer
                // flashCount therefore keeps its own label visible for its full 3 seconds.
                if (it.text == countTxt) {
                    AnimationHelper.fadeViewOut(this, lblCount)
                }
            }
        }, 3000)
    }

    private fun createSubtitle(resultsList: ArrayList<HashMap<String, Any>>?): String {
        var subTitle = ""
        resultsList?.let {
            subTitle = it.size.toString() + " Units"
            // The first result seeds both the low and high price. Because the comparisons are
            // strict, ties keep the earliest index.
            if (HashMapHelper.getString(resultsList[0], "UNFORMATTED_PRICE").isNotEmpty()) {
                var lowP = HashMapHelper.getInt(resultsList[0], "UNFORMATTED_PRICE")
                var highP = HashMapHelper.getInt(resultsList[0], "UNFORMATTED_PRICE")
                var lowUnit = 0
                var highUnit = 0
                for ((index, item) in resultsList.withIndex()) {
                    val itemPrice = HashMapHelper.getInt(item, "UNFORMATTED_PRICE")
                    if (itemPrice < lowP) { lowP = itemPrice; lowUnit = index }
                    if (itemPrice > highP) { highP = itemPrice; highUnit = index }
                }
                // For three units priced 500, 300 and 900, this reads "3 Units, " followed by the
                // formatted prices of units 1 and 2.
                subTitle = it.size.toString() + " Units, " + HashMapHelper.getString(it[lowUnit], "FORMATTED_PRICE") +
                        " - " + HashMapHelper.getString(it[highUnit], "FORMATTED_PRICE")
            }
        } ?: run {
            VPLog.w(_TAG, "list is null")
        }
        return subTitle
    }

    private fun getSearchArgs(): HashMap<String, Any> {
        VPLog.d(_TAG, "--- Start getSearchArgs ---")
        val dict = HashMap<String, Any>()
        val googleMap = mMap
        if (googleMap != null) {
            val maxlistings = StringHelper.intValue(VPAppManager.getInstance().config.maxListingResults)
            var bounds: LatLngBounds? = googleMap.projection?.visibleRegion?.latLngBounds
            if (bounds == null) {
                // Without a projection, zero bounds are used, which makes the span and resolution
                // 0.
                bounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
            }

            // The saved market bounds apply while no area has been drawn
            var sw: LatLng
            var ne: LatLng
            if (market != null && drawPoints == null) {
                sw = LatLng(savedMinLat, savedMinLon)
                ne = LatLng(savedMaxLat, savedMaxLon)
            } else {
                sw = bounds.southwest
                ne = bounds.northeast
            }

            // The 1000 px fallback is used when the map fragment or its view cannot be found.
            var mapWidth = 1000
            (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.let {
                it.view?.let { myView -> mapWidth = myView.width }
            }

            // Longitude span per density-independent pixel of the map
            val d = (mapWidth / resources.displayMetrics.density).toDouble()
            // The resolution is always taken from the visible region, even when saved market
            // bounds are sent. A 1080 px wide map at density 3 is 360 dp, so a 0.36 degree span
            // gives 0.001.
            val res = (bounds.northeast.longitude - bounds.southwest.longitude) / d

            dict["MAX_RESULTS"] = maxlistings
            dict["LL_RES_LONG_LOW"] = sw.longitude
            dict["LL_RES_LONG_HIGH"] = ne.longitude
            dict["LL_RES_LAT_LOW"] = sw.latitude
            dict["LL_RES_LAT_HIGH"] = ne.latitude
            dict["resolution"] = res

            // A polygon is sent only while drawing with at least one point. Otherwise it is also
            // cleared from the menu, so an earlier shape does not stay in its selections.
            if (drawing && (drawPoints?.size ?: 0) > 0) {
                dict["POLYGON"] = getDrawArg()
            } else {
                dict.remove("POLYGON")
                mapCriteriaMenu?.setSelection("POLYGON", null)
            }
            mapCriteriaMenu?.setSelections(dict)
        } else {
            VPLog.w(_TAG, "mMap is null")
        }
        // The result is the menu's merged selections, not just dict. mapCriteriaMenu must be set
        // before this is called, because the !! throws otherwise.
        return mapCriteriaMenu!!.selections()
    }

    /**
     * Points are written as one flat list of latitude, longitude pairs with no separator between
     * pairs. For (1,2) and (3,4) this gives "1.0,2.0,3.0,4.0". No points gives an empty string.
     */
    private fun getDrawArg(): String {
        val b = StringBuilder()
        drawPoints?.let {
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    val curPt = drawPoints?.get(i) ?: LatLng(0.0, 0.0)
                    if (i > 0) {
                        b.append(",")
                    }
                    b.append(curPt.latitude).append(",").append(curPt.longitude)
                }
            }
        }
        return b.toString()
    }

    private fun locatemeClicked() {
        VPLog.d(_TAG, "--- Start locatemeClicked ---")
        mMap?.let {
            // The current map type and continuous-locating flag are passed so the options open
            // with the present state.
            val optionsFrag = LocateMeOptionsFragment.newInstance(it.mapType, continuousLocating)
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                .replace(R.id.activity_main_container, optionsFrag, LocateMeOptionsFragment::class.java.name)
                .addToBackStack(null)
                .commit()
        } ?: run {
            VPLog.d(_TAG, "mMap is null")
        }
    }

    /**
     * A long press skips the options sheet and locates straight away.
     */
    private fun locatemeLongPress() {
        VPLog.d(_TAG, "--- Start locatemeLongPress ---")
        locateMe()
    }

    fun refineClicked() {
        VPLog.d(_TAG, "--- Start refineClicked ---")
        val configFrag = MapConfigFragment.newInstance(mapCriteriaMenu, mapOptions, statsHeaderHolder)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_down_from_top, R.anim.slide_up_from_top,
                        R.anim.slide_down_from_top, R.anim.slide_up_from_top)
                .replace(R.id.activity_main_container, configFrag, MapConfigFragment::class.java.name)
                .addToBackStack(null)
                .commit()
    }
    private var tintOn: Int = 0
    private var tintOff: Int = 0

    private fun resetMapView() {
        VPLog.d(_TAG, "--- Start resetMapView ---")

    }

    private fun setSelected(iv: ImageView, selected: Boolean) {
        VPLog.d(_TAG, "--- Start setSelected ---")
        if (selected) {iv.setColorFilter(tintOff)} else {iv.setColorFilter(tintOn)}
    }

    private fun saveClicked() {
        VPLog.d(_TAG, "--- Start saveClicked ---")
        // A positive cdSearchID means an existing saved search is loaded. In that case the user
        // chooses between overwriting it and saving a new one, and this activity handles the
        // choice as the dialog's click listener.
        if (cdSearchID > 0) {
            val sAlert = arrayOf<CharSequence>("Existing Search", "Save New")
            DialogHelper.showAlert(this, sAlert, "Save as",
                    null, null, "Cancel",
                    this, null)
        } else {
            saveNew()
        }
    }

    private fun saveNew() {
        VPLog.d(_TAG, "--- Start saveNew ---")
        // The fragment is shown only once the suggested name arrives through the callback. The
        // name is passed through strSafe first.
        suggestSearchName { value ->
            val name = StringHelper.strSafe(value)
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                            R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .replace(R.id.activity_main_container,
                            VPSavedSearchFragment.newInstance(name, 250, curCount),
                            VPSavedSearchFragment::class.java.name)
                    .addToBackStack(null)
                    .commit()
        }
    }

    companion object {
        private val _TAG = "SearchActivity"

        /**
         * The bubble is drawn as a square bitmap of the standard icon size. It has an outline disc
         * at 96% of the half-size radius, a fill disc at 91% and the count centred in white.
         */
        fun drawBubbleMarker(res: Resources, lowThresh: Int, midThresh: Int, count: Int): Bitmap {
            val config = Bitmap.Config.ARGB_8888
            val circleSize = res.getDimensionPixelSize(R.dimen.icon_size_standard)
            val bitmap = Bitmap.createBitmap(circleSize, circleSize, config)

            val canvas = Canvas(bitmap)
            var outlineColor = ResourcesCompat.getColor(res, R.color.primary_ultra_dark, null)
            var color = ResourcesCompat.getColor(res, R.color.primary, null)

            // The upper tier is tested first, so a count at or above midThresh is drawn light even
            // when it also clears lowThresh. Counts below lowThresh keep the primary colours.
            if (count >= midThresh) {
                outlineColor = ResourcesCompat.getColor(res, R.color.light_dark, null)
                color = ResourcesCompat.getColor(res, R.color.light, null)
            } else if (count >= lowThresh) {
                outlineColor = ResourcesCompat.getColor(res, R.color.mid_dark, null)
                color = ResourcesCompat.getColor(res, R.color.mid, null)
            }

            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            paint.isDither = true

            // Clearing to transparent leaves the corners outside the circles see-through on the
            // map.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = outlineColor
            canvas.drawCircle(circleSize / 2f, circleSize / 2f, circleSize / 2f * 0.96f, paint)

            paint.color = color
            canvas.drawCircle(circleSize / 2f, circleSize / 2f, circleSize / 2f * 0.91f, paint)

            paint.color = Color.WHITE
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.textSize = res.getDimensionPixelSize(R.dimen.text_size_body_md).toFloat()
            paint.textAlign = Paint.Align.CENTER

            val bounds = Rect()
            paint.getTextBounds(count.toString(), 0, count.toString().length, bounds)
            // The baseline sits half the text height below the centre, which centres the digits
            // vertically.
            canvas.drawText(count.toString(), circleSize / 2f, bounds.height() / 2f + circleSize / 2f, paint)
            return bitmap
        }
    }
}
