package org.vp.android.agentapp.listingsearch.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.CMAComparableChartActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.callbacks.VPCallback
import org.vp.android.agentapp.common.helpers.AnimationHelper
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.KeyboardHelper
import org.vp.android.agentapp.common.helpers.MapHelper
import org.vp.android.agentapp.common.helpers.MapOptions
import org.vp.android.agentapp.common.helpers.ProgressBarHelper
import org.vp.android.agentapp.common.helpers.ShareHelper
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.models.RecentSearch
import org.vp.android.agentapp.common.views.VPTableViewCell
import org.vp.android.agentapp.common.views.tasks.DrawSignTextTask
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment
import org.vp.android.agentapp.contactmanagement.models.Contact
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.LocateMeOptionsFragment
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment
import org.vp.android.agentapp.listingsearch.fragments.VPChartCollectionFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import org.vp.android.agentapp.listingsearch.helpers.MortgageCalculator
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager
import org.vp.android.agentapp.listingsearch.models.DataManager
import org.vp.android.agentapp.listingsearch.models.VPSavedSearch
import org.vp.android.agentapp.listingsearch.models.VPStatsHeaderHolder
import org.vp.android.agentapp.listingsearch.views.MapCountBubble
import org.vp.android.agentapp.listingsearch.views.MapPoint
import timber.log.Timber

/**
 * Single activity for map search that also acts as the listener for many fragments: saved
 * searches, CMA picking, contact and label pickers, locate-me options, map configuration, listing
 * detail and the criteria menu's change callback.
 */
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

    companion object {
        const val BROADCAST_STATS_REFRESH = "BROADCAST_STATS_REFRESH"
        /**
         * Update intervals in milliseconds for single-shot location requests; continuous locating
         * uses its own shorter values in startLocationUpdates.
         */
        private const val FASTEST_INTERVAL = 5000L
        private const val INTERVAL = 10000L
        private const val REQUEST_CODE_ASK_LOCATION_PERMISSIONS = 10
        private val _TAG: String = SearchActivity::class.java.name
        /**
         * Bundle key that holds the generated InstanceStateHelper key; the serializable menu and
         * map options are kept by the helper under that key rather than inside the bundle.
         */
        private val INSTANCE_STATE_KEY = _TAG + "INSTANCE_STATE_KEY"

        /**
         * Renders the round count marker used for server bubbles, at icon_size_standard pixels
         * square. The colour tier comes from the thresholds: count >= midThresh uses the light
         * colours, count >= lowThresh the mid colours, and anything lower keeps primary. With
         * lowThresh 11 and midThresh 29, a count of 10 stays primary, 12 is mid and 40 is light.
         */
        fun drawBubbleMarker(res: Resources, lowThresh: Int, midThresh: Int, count: Int): Bitmap {
            val config = Bitmap.Config.ARGB_8888
            val circleSize = res.getDimensionPixelSize(R.dimen.icon_size_standard)
            val bitmap = Bitmap.createBitmap(circleSize, circleSize, config)

            val canvas = Canvas(bitmap)
            var outlineColor = ResourcesCompat.getColor(res, R.color.primary_ultra_dark, null)
            var color = ResourcesCompat.getColor(res, R.color.primary, null)

            // midThresh is tested first, so a count above both thresholds always gets the light
            // tier.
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

            // Starts from a fully transparent bitmap so the corners outside the circle stay
            // see-through on the map.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = outlineColor
            // The outline circle is drawn at 96% of the radius and the fill at 91% on top of it,
            // so a ring about 5% of the radius wide shows the outline colour.
            canvas.drawCircle(circleSize / 2f, circleSize / 2f, circleSize / 2f * 0.96f, paint)

            paint.color = color
            canvas.drawCircle(circleSize / 2f, circleSize / 2f, circleSize / 2f * 0.91f, paint)

            paint.color = Color.WHITE
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.textSize = res.getDimensionPixelSize(R.dimen.text_size_body_md).toFloat()
            paint.textAlign = Paint.Align.CENTER

            val bounds = Rect()
            paint.getTextBounds(count.toString(), 0, count.toString().length, bounds)
            // drawText takes a baseline, so adding half the text bounds height to the centre puts
            // the digits roughly in the vertical middle of the circle.
            canvas.drawText(count.toString(), circleSize / 2f, bounds.height() / 2f + circleSize / 2f, paint)
            return bitmap
        }
    }

    /**
     * Set once the criteria menu has been retrieved and postMenuRetrieved has run.
     */
    private var menusLoaded: Boolean = false
    /**
     * When non-null and there is no draw point list, getSearchArgs sends the saved min/max lat/lon
     * fields as bounds instead of the visible region.
     */
    private var market: HashMap<String, Any>? = null
    private lateinit var lblCount: TextView
    /**
     * 0 is map, 1 is list, 2 is gallery, matching the button tinting in updateButtonColors and the
     * cell type chosen in reloadData.
     */
    private var selectedViewType: Int = 0
    private lateinit var btnMap: TextView
    private lateinit var btnList: TextView
    private lateinit var btnGallery: TextView
    private lateinit var btnStats: TextView
    private lateinit var btnDraw: TextView
    /**
     * While true, camera-change and menu-change callbacks skip search() and location fixes do not
     * move the map; a search response, success or failure, resets it to false.
     */
    private var shouldRunSavedSearch: Boolean = false
    private var shouldEditSearch: Boolean = false
    /**
     * Set when a saved search has no stored bounds; marshallResults clears it after the next
     * result set.
     */
    private var shouldRedrawMapToPins: Boolean = false
    /**
     * Lets the next successful search response keep mostRecentSearchName once, instead of clearing
     * it, so a loaded or just-saved search name survives its own result.
     */
    private var shouldKeepPreviousSearchName: Boolean = false
    private var currentSavedSearch: VPSavedSearch? = null
    /**
     * True while a listing detail pane is open on a tablet; it decides whether the list is hidden
     * in portrait and whether back closes the detail.
     */
    private var detailShowing: Boolean = false
    private lateinit var cellList: RecyclerView
    /**
     * Listings from the latest successful search response; replaced wholesale on each response.
     */
    private var listings = ArrayList<HashMap<String, Any>>()
    /**
     * Listings the table shows: all listings, or only those under one tapped multi-listing pin.
     */
    private var selectedPileOfListings = ArrayList<HashMap<String, Any>>()
    private var didFavoriteTap: Boolean = false
    /**
     * Copy of the arguments of the last successful search. search() skips a request whose
     * arguments are equal, and clearing this map forces the next search to run.
     */
    private var previousArgMap: HashMap<String, Any>? = null
    /**
     * Server-supplied criteria text from the last response, with <BR> separators.
     */
    private var criteria: String? = null
    private var mapCriteriaMenu: VPCriteriaMenu? = null
    /**
     * Polygon vertices in map coordinates; the touch handler inserts at index 0, so the newest
     * point comes first.
     */
    private var drawPoints: ArrayList<LatLng>? = null
    private var recentlyViewedSet: ArrayList<String>? = null
    private var recentSearchMap: HashMap<String, Any>? = null
    private var recentSearchDate: Date? = null
    private var recentSearchName: String? = null
    private var addressSelected: String? = null
    private var tintOn: Int = 0
    private var tintOff: Int = 0
    private var tabOffColor: Int = 0
    private var mMap: GoogleMap? = null
    private var mapOptions: MapOptions? = null
    /**
     * Lets the marker click listener find the MapPoint, with its listing pile, behind a tapped
     * pin.
     */
    private var markerMap: HashMap<Marker, MapPoint>? = null
    /**
     * Marks which markers are count bubbles, so a tap on them zooms in instead of opening a
     * listing.
     */
    private var bubbleMap: HashMap<Marker, MapCountBubble>? = null
    /**
     * Total match count from the server, which can be larger than the number of listings returned.
     */
    private var curCount: Int = 0
    private var bubbles: ArrayList<HashMap<String, Any>>? = null
    /**
     * Draw mode. The touch listener returns this value, so the overlay consumes touches only while
     * drawing.
     */
    private var drawing: Boolean = false
    private var drawCanvas: View? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLastLocation: Location? = null
    private var working: Boolean = false
    /**
     * When true, the next location fix or the map becoming ready moves the camera to the user; a
     * restored camera position turns it off.
     */
    private var autoLocate: Boolean = false
    private var pb: View? = null
    private var continuousLocating: Boolean = false
    /**
     * Search parameters passed in the intent; a non-empty map makes postMenuRetrieved run it
     * instead of a plain search.
     */
    private var searchToPreload: HashMap<String, Any>? = null
    private var drawSignsTask: AsyncTask<*, *, *>? = null
    private var searchLocationTask: AsyncTask<*, *, *>? = null
    /**
     * Copied from shouldEditSearch once a saved search has loaded; when both are true, the next
     * search response opens the saved-search editor.
     */
    private var loadCompleteForEdit: Boolean = false
    private var drawnPolylines: ArrayList<Polyline>? = null
    private var drawnPolygon: Polygon? = null
    /**
     * Camera saved across recreation; onMapReady applies it once and then resets it.
     */
    private var savedMapZoom: Float = 0f
    private var savedMapCenter: LatLng? = null
    private var savedMinLat: Double = 0.0
    private var savedMaxLat: Double = 0.0
    private var savedMinLon: Double = 0.0
    private var savedMaxLon: Double = 0.0
    private lateinit var locationSearch: SearchView
    private lateinit var locationSearchList: ListView
    private var pbSearch: ProgressBar? = null
    private lateinit var statsHeaderHolder: VPStatsHeaderHolder
    /**
     * Name reported by suggestSearchName without geocoding whenever it is a valid string.
     */
    private var mostRecentSearchName: String? = null
    private var cells: ArrayList<*>? = null
    private lateinit var divider: SimpleDividerItemDecoration
    /**
     * Listing chosen for "add to CMA", used by pickedCMA.
     */
    private var cdMLSSelected: String? = null
    /**
     * L_CD_MLS of the highlighted table row; kept in the bundle so the selection survives
     * recreation.
     */
    private var selectedCdMls: String? = null
    /**
     * Id of the loaded saved search; above zero it drives runSavedSearch on resume and the
     * "Existing Search" save option.
     */
    private var cdSearchID: Int = 0
    /**
     * When set, marshallResults narrows the table to the pile under the previously selected pin.
     */
    private var multiPinSelection: Boolean = false
    private var catchInterupt: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        VPLog.d(_TAG, "--- Start onCreate ---")

        super.onCreate(savedInstanceState)
        MortgageCalculator.grabDefaultsIfNeeded(this)
        setContentView(R.layout.activity_search)

        criteria = ""
        drawing = false
        working = false
        // Lets the first location fix centre the map unless a restored camera clears it again.
        autoLocate = true
        continuousLocating = false
        menusLoaded = false

        divider = SimpleDividerItemDecoration(this)


        markerMap = HashMap()
        bubbleMap = HashMap()
        mapOptions = MapOptions()
        // A fresh MapOptions starts on the normal map type; a restored one replaces it during
        // restoreSavedInstanceState.
        mapOptions!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)

        drawPoints = ArrayList()

        didFavoriteTap = false

        statsHeaderHolder = VPStatsHeaderHolder()

        if (intent != null) {

            if (intent.hasExtra(getString(R.string.kVPCdSearchID))) {
                cdSearchID = intent.getIntExtra(getString(R.string.kVPCdSearchID), 0)
            }

            if (intent.hasExtra(getString(R.string.kVPSearchToPreload))) {
                // The extra is expected to be a serialized HashMap; the cast keeps a null result
                // as null.
                searchToPreload = intent.getSerializableExtra(getString(R.string.kVPSearchToPreload)) as HashMap<String, Any>?
            }

            if (intent.hasExtra(getString(R.string.kVPShouldEditSearch))) {
                shouldEditSearch = intent.getBooleanExtra(getString(R.string.kVPShouldEditSearch), false)
            }

        }

        // The app's configured accent colour becomes the "on" tint, with white passed to the
        // parser as the fallback.
        var colorOnHex = VPAppManager.getInstance().config.getAccentColor()
        tintOn = ColorHelper.parseColor(colorOnHex, Color.WHITE)
        tintOff = Color.rgb(0, 122, 255)
        tabOffColor = Color.rgb(0, 122, 255)

        locationSearch = findViewById<SearchView>(R.id.locationSearch)
        locationSearchList = findViewById<ListView>(R.id.locationSearchList)

        val btnSave: TextView = findViewById<TextView>(R.id.btnSave)

        pb = findViewById(R.id.activity_progress_bar)
        cellList = findViewById(R.id.cell_list)

        val lblFilter = findViewById<TextView>(R.id.lblFilter)
        btnStats = findViewById<TextView>(R.id.btnStats)
        btnMap = findViewById<TextView>(R.id.btnMap)
        btnList = findViewById<TextView>(R.id.btnList)
        btnGallery = findViewById<TextView>(R.id.btnGallery)
        btnDraw = findViewById<TextView>(R.id.btnDraw)
        lblCount = findViewById<TextView>(R.id.lblCount)

        val ivFindLocation = findViewById<ImageView>(R.id.ivFindLocation)
        drawCanvas = findViewById<View>(R.id.drawCanvas)

        // All views are looked up before the saved state is restored just below, because restoring
        // calls updateButtonColors and may show cellList, both of which need these views.
        pbSearch = findViewById<ProgressBar>(R.id.pb_search)

        //LOAD SAVED INSTANCE
        restoreSavedInstanceState(savedInstanceState)

        // init GoogleApiClient for locate functions
        if (mGoogleApiClient == null) {
            // Built once per activity; onStart connects it, onStop disconnects it, and onConnected
            // then reads the last location and starts updates.
            mGoogleApiClient = GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build()
        }


        ivFindLocation.setOnClickListener({ locatemeClicked() })
        // Returning true consumes the long press, so the plain click action does not also fire.
        ivFindLocation.setOnLongClickListener({
            locatemeLongPress()
            true
        })
        // Unselected state tints the icon with tintOn.
        setSelected(ivFindLocation, false)

        btnMap.setOnClickListener({ mapViewClicked() })
        btnList.setOnClickListener({ listViewClicked() })
        btnGallery.setOnClickListener({ galleryViewClicked() })
        btnStats.setOnClickListener({ showStats() })
        btnDraw.setOnClickListener({ drawcircleClicked() })

        if (drawCanvas != null) {
            // Each touch on the draw overlay is converted to a map coordinate through the current
            // projection.
            drawCanvas!!.setOnTouchListener { v, event ->
                var thisPoint = Point(event.x.toInt(), event.y.toInt())
                var latLng: LatLng = mMap!!.projection.fromScreenLocation(thisPoint);
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Once a polygon exists, touches are not consumed; returning false on
                        // ACTION_DOWN also means the rest of that gesture is not delivered here.
                        if (drawnPolygon != null) {
                            return@setOnTouchListener false
                        }
                        // Points are inserted at the front, so drawPoints is in reverse drawing
                        // order, which does not change the outline.
                        drawPoints!!.add(0, latLng)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (drawnPolygon != null) {
                            return@setOnTouchListener false
                        }
                        drawPoints!!.add(0, latLng)
                        // Each move adds another preview polyline through all points so far; all
                        // of them are removed when draw mode ends or the map is cleared.
                        drawPoly(false)
                    }
                    MotionEvent.ACTION_UP -> {
                        if (drawnPolygon != null) {
                            return@setOnTouchListener false
                        }
                        // Lifting the finger animates the camera to the drawn area; that camera
                        // change triggers search(), whose response draws the polygon because
                        // drawing is on and points exist.
                        drawPoly(true)
                    }
                }
                drawing
            }
        }

        btnMap.setTextColor(tintOn)

        // Map mode starts with the list hidden; list and gallery modes rely on
        // restoreSavedInstanceState having shown it.
        if (selectedViewType == 0) {

            cellList.visibility = View.INVISIBLE

        } else {

            // On a tablet with a detail open, the list is hidden in portrait to leave room and
            // shown in landscape beside it.
            if (resources.getBoolean(R.bool.is_tablet)) {
                if (detailShowing == true) {

                    var orientation: Int = resources.configuration.orientation
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        cellList.visibility = View.GONE
                    } else {
                        cellList.visibility = View.VISIBLE
                    }
                }
            }
        }

        if (!resources.getBoolean(R.bool.is_tablet) && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // -1 is LayoutParams.MATCH_PARENT, so on a phone in portrait the list fills its parent
            // in both directions.
            var params = LinearLayout.LayoutParams(-1, -1)
            cellList.layoutParams = params
        }

        btnSave.setOnClickListener { saveClicked() }
        lblFilter.setOnClickListener { refineClicked() }


        locationSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // An unfinished earlier geocoding task is cancelled, so only the latest query's
                // results reach the dropdown.
                if (searchLocationTask != null) {
                    if (searchLocationTask!!.status != AsyncTask.Status.FINISHED) {
                        VPLog.w(_TAG, "Cancelling previous location search task.")
                        searchLocationTask!!.cancel(true)
                    }
                }
                KeyboardHelper.hide(this@SearchActivity)

                // Submitted queries geocode without the typing delay; a null result list hides the
                // dropdown in handleLocationSearchResult.
                searchLocationTask = LocationSearchTask(this@SearchActivity, false, findViewById(R.id.activity_progress_bar), VPCallback { o -> handleLocationSearchResult(o as List<Address>?) }).execute(query)

                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (searchLocationTask != null) {
                    if (searchLocationTask!!.status != AsyncTask.Status.FINISHED) {
                        VPLog.w(_TAG, "Cancelling previous location search task.")
                        searchLocationTask!!.cancel(true)
                    }
                }

                // Text-change queries wait one second inside the task first, so fast typing
                // cancels earlier tasks before they geocode. A non-list result becomes an empty
                // list, which leaves the dropdown unchanged.
                searchLocationTask = LocationSearchTask(this@SearchActivity, true, findViewById(R.id.activity_progress_bar), VPCallback {
                    o ->
                    handleLocationSearchResult(o as? List<Address> ?: ArrayList<Address>())
                }).execute(newText)

                return true
            }
        })

        // Posted so it runs after layout, when the search view's position and height are known;
        // the dropdown is placed just below it, and on a tablet it also matches its x and width.
        locationSearchList.post {
            locationSearchList.y = locationSearch.y + locationSearch.height.toFloat()

            if (resources.getBoolean(R.bool.is_tablet)) {
                locationSearchList.x = locationSearch.x
                locationSearchList.layoutParams.width = locationSearch.width
            }
        }


        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment?

        if (mapFragment != null) {
            // onMapReady arrives later; until then mMap is null and the map-dependent methods
            // return early.
            mapFragment.getMapAsync(this)
        }

    }





    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // A fresh key is stored in the bundle, and the serializable menu and map options are kept
        // by InstanceStateHelper under it.
        val savedInstanceStateKey = InstanceStateHelper.generateInstanceKey()
        savedInstanceState.putString(INSTANCE_STATE_KEY, savedInstanceStateKey)

        if (mapCriteriaMenu != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(
                    savedInstanceStateKey,
                    "mapCriteriaMenu",
                    mapCriteriaMenu as VPCriteriaMenu)
        }
        if (mMap != null) {
            // The camera position and zoom are saved so restoreSavedInstanceState can move back to
            // them and turn off auto-locating.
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

        // The selected row is saved by its L_CD_MLS rather than by position, read through the
        // adapter's selected position and bounds-checked against selectedPileOfListings. Without
        // an adapter, any earlier selectedCdMls is kept.
        if (cellList != null && cellList!!.adapter != null) {
            VPLog.d(_TAG, "adding lastSelectedItemPosition to savedInstanceState: " + (cellList!!.adapter as CellAdapter).cellSelectedItemPosition)
            val currentPosition = (cellList!!.adapter as CellAdapter).cellSelectedItemPosition
            // -1 means no row is selected.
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
                // Restores the helper-held objects, deletes them from the helper, and removes the
                // key from the bundle so the deleted entry is not looked up again.
                mapCriteriaMenu = InstanceStateHelper.restoreSerializableInstanceStateItem(
                            VPCriteriaMenu::class.java,
                            savedInstanceStateKey,
                            "mapCriteriaMenu") as VPCriteriaMenu?
                mapOptions = InstanceStateHelper.restoreSerializableInstanceStateItem(
                            MapOptions::class.java,
                            savedInstanceStateKey,
                            "mapOptions") as MapOptions?
                InstanceStateHelper.deleteWithInstanceStateKey(savedInstanceStateKey)
                savedInstanceState.remove(INSTANCE_STATE_KEY)
            }
            if (savedInstanceState.containsKey("mapCenter") && savedInstanceState.containsKey("mapZoom")) {
                savedMapCenter = savedInstanceState.getParcelable("mapCenter")
                savedMapZoom = savedInstanceState.getFloat("mapZoom")
                // A restored camera takes priority over jumping to the device location.
                autoLocate = false
            }
            if (savedInstanceState.containsKey("selectedViewType")) {
                selectedViewType = savedInstanceState.getInt("selectedViewType")
                // Needs the button views, which onCreate has already looked up.
                updateButtonColors()
                if (selectedViewType != 0) {
                    // List and gallery modes need the list visible straight away.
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
     * True when the chart collection, the fragment tagged with VPSavedSearchFragment's name, or
     * the locate-me options fragment is visible.
     */
    private fun modalsPresent(): Boolean {
        VPLog.d(_TAG, "--- Start modalsPresent ---")

        val chartCollectionFragment = supportFragmentManager.findFragmentByTag(VPChartCollectionFragment::class.java.name)
        val statisticsFragment = supportFragmentManager.findFragmentByTag(VPSavedSearchFragment::class.java.name)
        val locateMeOptionsFragment = supportFragmentManager.findFragmentByTag(LocateMeOptionsFragment::class.java.name)

        return chartCollectionFragment != null && chartCollectionFragment.isVisible || statisticsFragment != null && statisticsFragment.isVisible || locateMeOptionsFragment != null && locateMeOptionsFragment.isVisible
    }

    /**
     * Chooses in order: close a visible map config or modal (charts are dismissed through their
     * own method), step out of list or gallery mode, close a visible listing detail, or else ask
     * whether to start a new search or exit.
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
                chartCollectionFragment.dismissCharts()
            } else {
                super.onBackPressed()
            }
        } else if (!showingFullModalFragment && selectedViewType > 0) {
            if (selectedViewType == 1) {
                // With no detail showing, listViewClicked in list mode switches to the map;
                // galleryViewClicked does the same from gallery mode.
                listViewClicked()
            } else if (selectedViewType == 2) {
                galleryViewClicked()
            }
        } else if (showingFullModalFragment) {
            // Pops the detail fragment, then clears the selection and the adapter highlight so no
            // row stays marked.
            super.onBackPressed()
            detailShowing = false
            selectedCdMls = null
            val adapter = cellList!!.adapter as CellAdapter?
            if (adapter != null) {
                adapter.cellSelectedItemPosition = -1
                adapter.notifyDataSetChanged()
            }
            // The list was slid out for the detail in tablet portrait, so it slides back in here.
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
                        handler.postDelayed({ moveTaskToBack(true) }, 200)
                    }
                    else -> {
                    }
                }
            }

        }
    }

    override fun backClicked() {
        VPLog.d(_TAG, "--- Start backClicked ---")

        // The toolbar back button goes through the same choice of actions as the system back key.
        onBackPressed()
    }

    /**
     * Posts every current listing's L_CD_MLS as one comma-joined list, for example "A1,B2,C3", and
     * on success opens a share chooser with the returned subject and text.
     */
    fun shareClicked() {
        VPLog.d(_TAG, "--- Start shareClicked ---")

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
            if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                val responseMap = HashMapHelper.jsonObjectToHashMap(map["RESPONSE_JSON"] as JSONObject?)
                val share = HashMapHelper.getString(responseMap, "share")
                val subject = HashMapHelper.getString(responseMap, "subject")

                // trimIndent removes the shared indentation, leaving the subject on one line and
                // the share text on the next.
                ShareHelper.createShareChooser(ctx, """
     $subject
     $share
     """.trimIndent(), subject)
            }
        }
    }

    /**
     * Opens the comparables chart for the listings on the map after getting a suggested search
     * name; it needs between 1 and 250 listings inclusive, and otherwise shows an alert.
     */
    fun comparablesClicked() {
        VPLog.d(_TAG, "--- Start comparablesClicked ---")

        val ctx = this
        suggestSearchName({ ret ->
            val name = StringHelper.strSafe(ret)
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
                // The chart activity receives the listings as one comma-joined L_CD_MLS string
                // together with the suggested name.
                intent.putExtra("extra_list_mls_string", mlsList.toString())
                intent.putExtra("extra_name", name)
                startActivity(intent)
            } else {
                val builder = DialogHelper.showAlert(ctx, "There must be atleast 1 property on the map to use the CMA feature.", null)
            }
        })
    }

    /**
     * Returns the first criteria menu item whose type is 5, or null. Without a menu the range 0..0
     * is scanned, and a missing item is replaced by a new VPCriteriaMenuItem so the loop does not
     * throw.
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
        // Runs on every resume, so coming back from another screen reruns the search; an unchanged
        // area is dropped by the previousArgMap check.
        initializeMapItems()

        // Refreshed so the next marshallResults marks pins the user has opened meanwhile.
        recentlyViewedSet = DataManager.getRecentlyViewedSet()
    }

    override fun onPause() {
        super.onPause()
        if (locationSearch != null) {
            // Clearing focus is posted to the view's queue so it runs after the pause has been
            // handled.
            locationSearch!!.post { locationSearch?.clearFocus() }
        }
        // Stores the latest search that returned listings in the recent-search list when the
        // activity leaves the foreground.
        updateRecentSearches()
    }


	// FIXME: enum



	///////////////////////// GOOGLE MAPS STUFF //////////////////////////////

	override fun onMapReady(googleMap: GoogleMap) {
		mMap = googleMap
		// Padding keeps the camera and controls clear of the overlaid bars: 25 dp at the sides and
		// 50 dp at the top.
		mMap?.setPadding(VPUtil.dpToPx(25, resources), VPUtil.dpToPx(50, resources), VPUtil.dpToPx(25, resources), 0)
		// The blue-dot layer needs the fine location permission; without it the map shows no
		// device position.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mMap?.isMyLocationEnabled = true
		}
		// The map's own location button is hidden because ivFindLocation provides locating.
		mMap?.uiSettings?.isMyLocationButtonEnabled = false

		if (!shouldRunSavedSearch) {
			// A restored camera is used once and then cleared, so a later onMapReady falls back to
			// the default bounds.
			if (savedMapCenter != null) {
				mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(savedMapCenter!!, savedMapZoom))
				savedMapCenter = null
				savedMapZoom = 0.0f
			} else {
				val bounds = MapHelper.buildLatLngBoundsForMap(this, VPUtil.getDefaultBounds())
				mMap?.moveCamera(bounds)
			}

			VPLog.d(_TAG, "onMapReady autoLocate: $autoLocate")
			// If a fix arrived before the map was ready, the map jumps to it at zoom 16 and
			// auto-locating stops.
			if (autoLocate && mLastLocation != null) {
				autoLocate = false
				VPLog.d(_TAG, "moving to mLastLocation")
				val destination = LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude)
				moveMapToLocation(destination, 16.0f)
			}
		} else {
			// A pending saved search starts from the default bounds; runCurrentSavedSearch moves
			// the camera to the search's own bounds afterwards.
			val bounds = MapHelper.buildLatLngBoundsForMap(this, VPUtil.getDefaultBounds())
			mMap?.moveCamera(bounds)
		}

		// Every camera change searches the new area unless a saved search is still being applied.
		mMap?.setOnCameraChangeListener { _ ->
			VPLog.d(_TAG, "--- Start onCameraChange ---")
			if (!shouldRunSavedSearch) {
				search()
			} else {
				VPLog.d(_TAG, "running saved search, skipping camera change search")
			}
		}

		mMap?.setOnMarkerClickListener { marker ->
			if (markerMap != null && markerMap!!.containsKey(marker)) {
				// A pin with several listings narrows the table to that pile; a single-listing pin
				// keeps all listings and selects its own L_CD_MLS.
				val point = markerMap!![marker]!!
				val l_cD_MLS: String
				if (point.list.size > 1) {
					selectedPileOfListings = point.list
					l_cD_MLS = HashMapHelper.getString(selectedPileOfListings[0], "L_CD_MLS")
				} else {
					selectedPileOfListings = listings
					l_cD_MLS = point.cD_MLS
				}
				reloadData()
				// The detail opens on the full listings array at the pin's first listing.
				launchTabletWithListingsArray(listings, HashMapHelper.getString(point.list[0] as HashMap<String, Any?>, "L_CD_MLS"))


				if (resources.getBoolean(R.bool.is_tablet)) {
					VPLog.d(_TAG, "is_tablet = true")
					// On a tablet, a tap in map mode switches to list mode so the table opens
					// beside the detail.
					if (selectedViewType == 0) {
						selectedViewType = 1
					}
					updateListingTablePresence()
					var index = -1
					val adapter = cellList!!.adapter as CellAdapter?
					if (adapter != null) {
						// Looks up the tapped listing's row by L_CD_MLS, highlights it and scrolls
						// to it; index stays -1 when it is not in the adapter.
						for ((dataindex, hashMap) in adapter.objects.withIndex()) {
							if (HashMapHelper.getString(hashMap, "L_CD_MLS") == l_cD_MLS) {
								index = dataindex
								break
							}
						}
						adapter.cellSelectedItemPosition = index
					} else {
						VPLog.w(_TAG, "mAdapter is null")
					}

					if (index > -1) {
						(cellList?.layoutManager as LinearLayoutManager?)?.scrollToPosition(index)
					}
				}
			} else if (bubbleMap != null && bubbleMap!!.containsKey(marker)) {
				val position = marker.position
				// A count bubble zooms in around itself instead of opening a listing.
				countBubbleTap(position)
			}

			// Returning true stops the map's default marker handling, so it neither centres on the
			// marker nor opens an info window.
			true
		}
	}

	private fun updateRecentSearches() {
		VPLog.d(_TAG, "--- Start updateRecentSearches ---")
		// Saves only when a search with listings has filled all three recent-search fields and no
		// stored recent search matches it.
		if (recentSearchMap != null && recentSearchDate != null && recentSearchName != null) {
			val savedSearches = VPAppManager.getInstance().recentSearches
			// The recent search's own copy is passed by reference, so searchIsInSearches strips its
			// keys before it is saved: the stored JSON never holds criteria, resolution, SORT or
			// counts, and polygon searches also lose their LL_RES bounds.
			if (!searchIsInSearches(recentSearchMap ?: HashMap(), savedSearches)) {
				val rs = RecentSearch()
				rs.setDate(recentSearchDate)
				rs.setName(recentSearchName)
				// The search is stored as JSON text; searchIsInSearches parses it back when
				// comparing.
				rs.search = JSONObject(recentSearchMap as Map<*, *>).toString()
				VPLog.d(_TAG, "We're going to save ${rs.search}")
				rs.save()
			}
		} else {
			VPLog.d(_TAG, "We already have this search, so we're not going to save it")
		}

		// Pruning runs whether or not anything was saved.
		pruneRecentSearches()
	}

	/**
	 * Keeps the first five entries in the order VPAppManager returns them and deletes the rest;
	 * with 7 stored searches, indices 5 and 6 are deleted.
	 */
	private fun pruneRecentSearches() {
		VPLog.d(_TAG, "--- Start pruneRecentSearches ---")
		val savedSearches = VPAppManager.getInstance().recentSearches
		if (savedSearches.size > 5) {
			for (index in 5 until savedSearches.size) {
				val searchToDelete = savedSearches[index]
				searchToDelete.delete()
			}
		}
	}

	/**
	 * Compares the search against each stored one after removing the same volatile keys from both,
	 * bounds too when a polygon is present. Map equality checks every remaining key and value with
	 * equals, so a value whose type changes in the JSON round trip makes the searches differ.
	 * Stored entries that are null or unparsable are skipped.
	 */
	private fun searchIsInSearches(currentSearch: HashMap<String, Any>, searches: ArrayList<RecentSearch>): Boolean {
		VPLog.d(_TAG, "--- Start searchIsInSearches ---")

		if (currentSearch.containsKey("POLYGON")) {
			currentSearch.remove("LL_RES_LAT_HIGH")
			currentSearch.remove("LL_RES_LAT_LOW")
			currentSearch.remove("LL_RES_LONG_HIGH")
			currentSearch.remove("LL_RES_LONG_LOW")
		}

		currentSearch.remove("criteria")
		currentSearch.remove("resolution")
		currentSearch.remove("SORT")
		currentSearch.remove("counts")


		for (search in searches) {
			if (search.search == null) {
				continue
			}
			try {
				val map = HashMapHelper.jsonObjectToHashMap(JSONObject(search.search))
				if (map.containsKey("POLYGON")) {
					map.remove("LL_RES_LAT_HIGH")
					map.remove("LL_RES_LAT_LOW")
					map.remove("LL_RES_LONG_HIGH")
					map.remove("LL_RES_LONG_LOW")
				}

				map.remove("criteria")
				map.remove("resolution")
				map.remove("SORT")
				map.remove("counts")

				if (map == currentSearch) {
					return true
				}
			} catch (e: JSONException) {
				VPLog.w(_TAG, "could not parse JSON: $e")
			}
		}

		return false
	}

	/**
	 * Zooms in 2.1 levels centred on the tapped bubble; for example zoom 11 becomes 13.1. The
	 * resulting camera change runs a new search for the smaller area.
	 */
	private fun countBubbleTap(center: LatLng) {
		VPLog.d(_TAG, "--- Start countBubbleTap ---")

		if (mMap != null) {
			// Without a map the zoom falls back to 0, but that branch only runs when mMap is set.
			var zoom = mMap?.cameraPosition?.zoom ?: 0.0f
			VPLog.d(_TAG, "original zoom: $zoom")
			zoom += 2.1f
			VPLog.d(_TAG, "new zoom: $zoom")
			mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom))
		} else {
			VPLog.w(_TAG, "mMap is null")
		}
	}

	/**
	 * Finds the listing's index in the array by L_CD_MLS, -1 if absent, opens its detail and
	 * returns the index. Tablets show it in a fragment beside the list; phones start
	 * ListingDetailActivity.
	 */
	private fun launchTabletWithListingsArray(listingsArray: ArrayList<HashMap<String, Any>>?, l_cD_MLS: String): Int {
		VPLog.d(_TAG, "--- Start launchTabletWithListingsArray ---")

		var index = -1
		for ((dataindex, hashMap) in (listingsArray ?: ArrayList()).withIndex()) {
			if (HashMapHelper.getString(hashMap, "L_CD_MLS") == l_cD_MLS) {
				index = dataindex
				break
			}
		}


		if (resources.getBoolean(R.bool.is_tablet)) {
			showDetailsTable()
			// In portrait a tablet has no room for both panes, so the list slides out while the
			// detail is shown.
			if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && cellList?.visibility == View.VISIBLE) {
				AnimationHelper.slideViewOutToLeft(this, cellList)
			}

			val fragment = ListingDetailFragment.newInstance((listingsArray ?: ArrayList()) as ArrayList<HashMap<String, Any?>>, index)
			// Popping any earlier detail entry inclusively keeps exactly one detail entry on the
			// back stack.
			supportFragmentManager.popBackStack(ListingDetailFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
			supportFragmentManager
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_from_left, 0, 0, R.anim.slide_out_to_left)
					.replace(R.id.listing_detail_fragment_container, fragment, ListingDetailFragment::class.java.name)
					.addToBackStack(ListingDetailFragment::class.java.name)
					.commit()
			// Runs the pending transaction now so the fragment is attached before doPreGetListing
			// is called on it.
			supportFragmentManager.executePendingTransactions()
			fragment.doPreGetListing()
		} else {
			val intent = Intent(this, ListingDetailActivity::class.java)
			intent.putExtra("ARG_LISTING_INDEX", index)
			// The listings travel through the SearchDataManager singleton, and only the index goes
			// in the intent.
			SearchDataManager.getInstance().setListingsArray(listingsArray)
			startActivity(intent)
			overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
		}

		return index
	}


	///////////////////////// ON CLICK STUFF //////////////////////////////


	private fun mapViewClicked() {
		VPLog.d(_TAG, "--- Start mapViewClicked ---")
		if (selectedViewType == 0) return
		selectedViewType = 0
		hideDetailsTable()
		updateListingTablePresence()
	}

	private fun listViewClicked() {
		VPLog.d(_TAG, "--- Start listViewClicked ---")
		// Tapping List while the list is already shown with no detail toggles back to the map;
		// otherwise it switches to list mode and closes any detail.
		if (selectedViewType == 1 && !detailShowing) {
			mapViewClicked()
			hideDetailsTable()
		} else {
			selectedViewType = 1
			hideDetailsTable()
			updateListingTablePresence()
		}
	}

	private fun galleryViewClicked() {
		VPLog.d(_TAG, "--- Start galleryViewClicked ---")
		VPLog.d(_TAG, "selectedViewTyp: $selectedViewType")
		VPLog.d(_TAG, "detailShowing: $detailShowing")
		// Same toggle as the list button, for gallery mode.
		if (selectedViewType == 2 && !detailShowing) {
			mapViewClicked()
			hideDetailsTable()
		} else {
			selectedViewType = 2
			hideDetailsTable()
			updateListingTablePresence()
		}
	}

	/**
	 * Toggles draw mode. Turning it off removes the polygon, the preview polylines and the points,
	 * hides the overlay and searches without the polygon; turning it on shows the touch overlay
	 * and forces map mode.
	 */
	private fun drawcircleClicked() {
		VPLog.d(_TAG, "--- Start drawcircleClicked ---")

		if (drawing) {
			drawing = false

			drawnPolygon?.let { it.let { drawnPolygon?.remove() } }
			drawnPolygon = null

			drawCanvas?.visibility = View.INVISIBLE
			drawnPolylines?.let {
				for (polyline in it) {
					polyline.remove()
				}
				drawnPolylines = ArrayList()
			}

			// FIXME: test this
			drawPoints?.let { it.let { drawPoints?.clear() } } ?: run { drawPoints = ArrayList() }

			// getSearchArgs now drops POLYGON because drawing is false, so this searches the plain
			// visible area.
			search()
		} else {
			drawing = true
			drawCanvas?.visibility = View.VISIBLE
			if (selectedViewType != 0) mapViewClicked()
		}
		updateButtonColors()
		// After toggling, camera changes search again even if a saved search was pending.
		shouldRunSavedSearch = false
	}

	private fun showStats() {
		VPLog.d(_TAG, "--- Start showStats ---")
		chartsClicked()
	}


	/**
	 * Gets a search name, then posts the current search arguments with that name to the header
	 * endpoint, and shows the chart collection fragment on success. Earlier requests on the same
	 * path are cancelled first, so only the latest tap opens charts.
	 */
	fun chartsClicked() {
		VPLog.d(_TAG, "--- Start chartsClicked ---")
		suggestSearchName { response ->
			val s_result = response as String
			VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("searchListings/headerDrawerNewStyle")

			if (StringHelper.isStringValid(s_result)) {
				recentSearchName = s_result
			}
			val args = HashMap(getSearchArgs())
			// putAll re-adds the search arguments after the name is set, so a "name" key among the
			// arguments would replace it.
			args["name"] = if (StringHelper.isStringValid(s_result)) s_result else "Listing Search"
			args.putAll(getSearchArgs())
			VPAgentApiClient.getInstance().post(this@SearchActivity, "searchListings/headerDrawerNewStyle", args, pb, null) { response ->

				val x = response as HashMap<String, Any?>
				if (HashMapHelper.getBoolean(x, "IS_SUCCESSFUL")) {
					// The chart title is the stored recent-search name, or "Listing Search" when
					// that is not valid.
					val f = VPChartCollectionFragment.newInstance(HashMapHelper.jsonObjectToHashMap(x["RESPONSE_JSON"] as JSONObject), if (StringHelper.isStringValid(recentSearchName)) recentSearchName else "Listing Search")
					supportFragmentManager.beginTransaction()
							.setCustomAnimations(R.anim.slide_down_from_top, 0, 0, R.anim.slide_up_from_top)
							.replace(R.id.activity_main_container, f, VPChartCollectionFragment::class.java.name)
							.addToBackStack(null)
							.commit()
				}
			}
		}
	}






    override fun onStart() {
        VPLog.d(_TAG, "--- Start onStart ---")
        // Connecting here leads to onConnected, which reads the last location and starts updates.
        mGoogleApiClient?.connect()
        super.onStart()
    }

    override fun onStop() {
        VPLog.d(_TAG, "--- Start onStop ---")
        val l = mGoogleApiClient

        if (l != null && l.isConnected) {
            VPLog.d(_TAG, "removing location updates")
            // Updates are removed while the client is still connected, since the fused API needs a
            // connected client for that call.
            LocationServices.FusedLocationApi.removeLocationUpdates(l, this)
            mGoogleApiClient?.disconnect()
        }

        super.onStop()
    }

    /**
     * Handles the "Save as" choice from saveClicked: 0 opens the saved-search editor on the
     * current saved search, and 1 forgets the loaded id and saved search and saves a new one.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        VPLog.d(_TAG, "--- Start DialogInterface.onClick ---")
        when (which) {
            0 -> supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .replace(R.id.activity_main_container, VPSavedSearchFragment.newInstance(null, 250, curCount, currentSavedSearch), VPSavedSearchFragment::class.java.name)
                    .addToBackStack(null).commit()

            1 -> {
                cdSearchID = 0
                currentSavedSearch = null
                saveNew()
            }
        }
    }

    /**
     * Sets shouldRunSavedSearch before anything else when a saved id or a non-empty preload map
     * exists, so camera changes made meanwhile do not search. The criteria menu is fetched only
     * when none exists yet; otherwise the next step runs at once.
     */
    private fun initializeMapItems() {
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
            mapCriteriaMenu!!.retrieveMenuNamed(this, "Map Search", pb) {
                activity.postMenuRetrieved()
            }
        } else {
            postMenuRetrieved()
        }
    }

    /**
     * Picks what to run once the menu exists: a saved search by id first, then the intent's
     * preload map, then a plain search.
     */
    private fun postMenuRetrieved() {
        menusLoaded = true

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

    /**
     * Fetches the saved search by id. On success it keeps its NM_SEARCH as the name for the next
     * response, loads it into currentSavedSearch and runs it. loadCompleteForEdit takes the edit
     * flag so the following search response opens the editor.
     */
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
                activity.shouldKeepPreviousSearchName = true
                activity.currentSavedSearch?.loadSavedSearchFromMap(responseMap)
                activity.runCurrentSavedSearch()
                activity.loadCompleteForEdit = activity.shouldEditSearch
            }
        }
    }

    /**
     * Wraps a raw parameter map in a new VPSavedSearch, uses the map as its parameters, and
     * applies it like a loaded saved search.
     */
    private fun runSearchFromMap(map: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start runSearchFromMap ---")

        currentSavedSearch = VPSavedSearch()
        currentSavedSearch?.loadSavedSearchFromMap(map)
        currentSavedSearch?.parameters = map
        runCurrentSavedSearch()
    }

    /**
     * Applies currentSavedSearch to the map: moves the camera to its stored bounds if all four are
     * present, loads its criteria into the menu, restores any polygon and searches. Without a map
     * or a saved search it does nothing.
     */
    private fun runCurrentSavedSearch() {
        VPLog.d(_TAG, "--- Start runCurrentSavedSearch ---")

        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        if (currentSavedSearch == null) {
            VPLog.w(_TAG, "currentSavedSearch is null")
            return
        }

        val currentSearchParams = currentSavedSearch?.parameters ?: HashMap()

        if (currentSearchParams.containsKey("LL_RES_LONG_LOW")
                && currentSearchParams.containsKey("LL_RES_LONG_HIGH")
                && currentSearchParams.containsKey("LL_RES_LAT_LOW")
                && currentSearchParams.containsKey("LL_RES_LAT_HIGH")) {

            val LL_RES_LAT_HIGH = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LAT_HIGH")
            val LL_RES_LONG_HIGH = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LONG_HIGH")
            val LL_RES_LAT_LOW = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LAT_LOW")
            val LL_RES_LONG_LOW = HashMapHelper.getDouble(currentSearchParams, "LL_RES_LONG_LOW")

            // The bounds are removed before setSelections so the menu takes only the criteria;
            // search() then fills in the bounds from the moved camera.
            currentSearchParams.remove("LL_RES_LONG_HIGH")
            currentSearchParams.remove("LL_RES_LONG_LOW")
            currentSearchParams.remove("LL_RES_LAT_LOW")
            currentSearchParams.remove("LL_RES_LAT_HIGH")

            // For example LAT_LOW 40, LONG_LOW -75, LAT_HIGH 41 and LONG_HIGH -74 give a box from
            // SW (40, -75) to NE (41, -74).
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

        // shouldRunSavedSearch is still true here, so the camera move above does not search; this
        // explicit call does, and its response clears the flag.
        search()
    }

    /**
     * Rebuilds the drawn polygon from the saved POLYGON string, which holds alternating latitude
     * and longitude values in getDrawArg's format. An odd number of values is ignored;
     * "40.1,-74.2,40.3,-74.0" gives two points.
     */
    private fun loadPolygonFromSavedSearch() {
        VPLog.d(_TAG, "--- Start loadPolygonFromSavedSearch ---")

        if (mMap == null) {
            return
        }

        val currentSearchParams = currentSavedSearch?.parameters

        if (currentSearchParams != null) {
            if (currentSearchParams.containsKey("POLYGON")) {

                val polygonString = HashMapHelper.getString(currentSearchParams, "POLYGON")
                val latLonPoints = ArrayList(polygonString.split(",".toRegex()).asSequence().toList())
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
                // drawPoints and drawing are restored too, so later searches keep sending the
                // polygon and the response redraws it after clearing the map.
                drawPoints = pointArr
                drawing = true
                updateButtonColors()
            }
        }
    }

    /**
     * Moves the camera at once and searches. The camera listener may also call search(); whichever
     * runs later cancels the earlier request.
     */
    private fun moveMapToLocation(location: LatLng, zoom: Float) {
        VPLog.d(_TAG, "--- Start moveMapToLocation ---")

        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
        search()
    }

    /**
     * Same as moveMapToLocation but fits a bounds box, with padding chosen by MapHelper.
     */
    private fun moveMapToBounds(bounds: LatLngBounds) {
        VPLog.d(_TAG, "--- Start moveMapToBounds ---")

        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        mMap?.moveCamera(MapHelper.buildLatLngBoundsForMap(this, bounds))
        search()
    }

    /**
     * Sends the map search for the current arguments unless they equal the last successful ones.
     * On success it records the arguments, clears all markers and shapes, redraws or abandons the
     * polygon, stores the listings, count, bubbles and criteria, updates the stats header and
     * recent-search data, and redraws through marshallResults.
     */
    override fun search() {
        VPLog.d(_TAG, "--- Start search ---")

        if (mMap == null) {
            VPLog.w(_TAG, "mMap is null")
            return
        }

        working = true
        val argMap = getSearchArgs()

        // Drops any search still in flight, so only the response to the latest arguments updates
        // the map and the listings, also when those are the shown ones and no search is sent.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("searchListings/allListingsSearch")

        // previousArgMap is set only on success, so after a failed request the same arguments are
        // sent again next time.
        if (previousArgMap != null && argMap == previousArgMap) {
            VPLog.d(_TAG, "previousArgMap and argMap are the same, no search")
            working = false
            pbSearch?.visibility = View.INVISIBLE
            return
        }

        pbSearch?.visibility = View.VISIBLE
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

                // A copy of the arguments, so later changes to the menu's live selections do not
                // alter what counts as the last search.
                previousArgMap!!.putAll(argMap)
                shouldRunSavedSearch = false

                // The sign task works on markers that mMap.clear is about to remove, so an
                // unfinished one is cancelled.
                if (drawSignsTask != null && drawSignsTask!!.status != AsyncTask.Status.FINISHED) {
                    drawSignsTask!!.cancel(true)
                }

                markerMap?.clear()
                // clear() removes every marker, polyline and polygon, including drawnPolygon,
                // which is why the polygon is added again below.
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

                        // Draw mode with no points, for example entered but nothing drawn, is
                        // switched off and the button untinted.
                        drawing = false
                        btnDraw?.setTextColor(tabOffColor)
                    }
                }

                curCount = HashMapHelper.getInt(responseMap, "count")
                // A missing listings array becomes an empty list, so later code sees no listings
                // rather than null.
                listings = HashMapHelper.getArrayList(responseMap, "listings") as ArrayList<HashMap<String, Any>>? ?: ArrayList()

                // Only searches that returned listings become the recent search saved in onPause.
                if (listings != null && !listings!!.isEmpty()) {
                    // A copy: getSearchArgs() is the criteria menu's live map, which later
                    // searches change.
                    val m = HashMap<String, Any?>(argMap)
                    // criteria is still the previous response's text here, because the field is
                    // replaced from this response further down; "3 Beds<BR>2 Baths" becomes "3
                    // Beds, 2 Baths".
                    m["criteria"] = if (criteria != null) criteria!!.replace("<BR>".toRegex(), ", ") else null

                    recentSearchDate = Date()
                    // The date is the name until the suggested name arrives, which may come later
                    // from the geocoding coroutine.
                    recentSearchName = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(recentSearchDate)
                    suggestSearchName { suggestedName ->
                        val name = StringHelper.strSafe(suggestedName)

                        if (StringHelper.isStringValid(name)) {
                            recentSearchName = name
                        }
                    }
                    recentSearchMap = m as HashMap<String, Any>
                }

                bubbles = HashMapHelper.getArrayList(responseMap, "bubbles") as ArrayList<HashMap<String, Any>>?
                criteria = HashMapHelper.getString(responseMap, "criteria")

                statsHeaderHolder?.setCount(this,
                        HashMapHelper.getString(responseMap, "count"),
                        HashMapHelper.getString(responseMap, "AVG_LIST_PRICE_SI"),
                        HashMapHelper.getString(responseMap, "MIN_LIST_PRICE_SI"),
                        HashMapHelper.getString(responseMap, "MAX_LIST_PRICE_SI"),
                        HashMapHelper.getString(responseMap, "AVG_SOLD_PRICE_SI"))
                // working is cleared before marshalling so the drawing code sees the search as
                // finished.
                working = false
                marshallResults()

                // After a saved search loaded for editing has produced its first results, the
                // editor opens once.
                if (shouldEditSearch && loadCompleteForEdit) {
                    editSavedSearch()
                }
                else {
                    VPLog.d(_TAG, "here")
                }

                // The kept name survives exactly one response; after that suggestSearchName falls
                // back to geocoding.
                if (shouldKeepPreviousSearchName) {
                    shouldKeepPreviousSearchName = false
                } else {
                    mostRecentSearchName = null
                }
            } else {
                shouldRunSavedSearch = false
                working = false
            }
        }
    }







    /**
     * Draws the latest results. When listings came back with an empty bubble list, each distinct
     * coordinate becomes one pin holding every listing at that spot; otherwise the server's count
     * bubbles are drawn. It then flashes the count and refreshes the table.
     */
    private fun marshallResults() {
        val logTag = _TAG
        VPLog.d(logTag,"--- Start marshallResults ---")
        if (mMap != null) {
            cells = ArrayList<Any>()

            // Listings shown in the table; narrowed to a tapped pin's pile in multi-pin mode.
            var pileOfListings = listings

            VPLog.d(logTag,"listings size: " + listings?.size + " bubbles size: " + bubbles?.size)

            // Elvis binds tighter than >, so this reads (size or 0) > 0; a null bubbles list makes
            // the second test false and leads to the bubble branch.
            if ( listings?.size ?: 0 > 0 && bubbles?.size == 0)
            {
                val latLngs = ArrayList<LatLng>()
                val points = ArrayList<MapPoint>()

                for (i in listings?.indices ?: 0..0)
                {
                    val l = listings?.get(i)
                    val lat: Double = VPUtil.parseLocaleDouble(l?.get("LL_RES_LAT"))
                    val lng: Double = VPUtil.parseLocaleDouble(l?.get("LL_RES_LONG"))
                    val latLng = LatLng(lat, lng)

                    // LatLng equality compares exact doubles, so only listings with identical
                    // coordinates share a pin.
                    if (latLngs.contains(latLng))
                    {
                        for (i in points.indices)
                        {
                            val point = points[i]
                            if (latLng.latitude == point.getCoordinate().latitude && latLng.longitude == point.getCoordinate().longitude)
                            {
                                // In multi-pin mode, when this shared spot is where the selected
                                // pile's first listing sits, the table is narrowed to this point's
                                // listings.
                                if (multiPinSelection)
                                {
                                    if (selectedPileOfListings != null)
                                    {
                                        if (selectedPileOfListings!!.size > 0)
                                        {
                                            val selLat = VPUtil.parseLocaleDouble(selectedPileOfListings?.get(0)?.get("LL_RES_LAT"))
                                            val selLong = VPUtil.parseLocaleDouble(selectedPileOfListings?.get(0)?.get("LL_RES_LONG"))
                                            val selectedLatlng = LatLng(selLat, selLong)

                                            if (latLng.latitude == selectedLatlng.latitude && latLng.longitude == selectedLatlng.longitude)
                                            {
                                                pileOfListings = point.getList()
                                            }
                                        }
                                    }
                                }

                                // Once any listing in the pile has been viewed the point stays
                                // marked as viewed.
                                if (!point.isViewed)
                                {
                                    point.setIsViewed(recentlyViewedSet?.contains(HashMapHelper.getString(l,"L_CD_MLS")) == true)

                                }
                                // A grouped point has no single L_CD_MLS; marker taps pick from
                                // its list instead.
                                point.setCD_MLS("")

                                // For one site code, a pile whose current listing has
                                // LA_TP_IMPROVEMENT "1" is titled with that listing's building
                                // name.
                                if (DataManager.getSite() == "PRUDHI")
                                {
                                    if (HashMapHelper.getString(l,"LA_TP_IMPROVEMENT") == "1") {
                                        point.title = "Condo - " + HashMapHelper.getString(l,"LS_NM_BUILDING")
                                    }
                                    else
                                    {
                                        point.title = "Multiple Properties..."
                                    }
                                }
                                else
                                {
                                    point.title = "Multiple Properties..."
                                }
                                point.setListObject(l)

                                // The price label becomes the pile size as "+N", taken from the
                                // point's list.
                                point.setDisplayPrice("+" + point.getList().size)

                                point.subtitle = createSubtitle(point.getList())

                                if (point.marker == null) {
                                    point.marker = mMap?.addMarker(MarkerOptions().position(point.getCoordinate()).title(point.title).snippet(point.subtitle))
                                }
                            }
                        }
                    }
                    else
                    {
                        // First listing at a coordinate: the point takes its L_CD_MLS, the
                        // SI-formatted list price, its sign text and the server's map title and
                        // subtitle.
                        val point = MapPoint(latLng)
                        point.setCD_MLS(HashMapHelper.getString(l,"L_CD_MLS"))
                        point.setDisplayPrice(VPUtil.SIFormat(HashMapHelper.getString(l,"L_LISTING_PRICE_UNFORMATTED")))
                        point.setSign(HashMapHelper.getString(l,"sign"))
                        val viewedSet = recentlyViewedSet
                        if (viewedSet != null) {
                            point.setIsViewed(viewedSet.contains(HashMapHelper.getString(l,"L_CD_MLS")))
                        }
                        point.title = HashMapHelper.getString(l,"MAP_TITLE")
                        point.subtitle = HashMapHelper.getString(l,"MAP_SUBTITLE")

                        point.setIsActive(true)

                        // Sold listings are marked inactive and show the sale price instead of the
                        // list price.
                        if (HashMapHelper.getString(l,"L_LISTINGSTATUS") == "Sold") {
                            point.setIsActive(false)
                            point.setDisplayPrice(VPUtil.SIFormat(HashMapHelper.getString(l,"LSALE_AMT_SALE_PRICE_UNFORMATTED")))
                        }

                        point.setListObject(l)

                        // Pin markers are added invisible and handed with their points to
                        // DrawSignTextTask below.
                        point.marker = mMap?.addMarker(MarkerOptions().position(point.getCoordinate()).title(point.title).snippet(point.subtitle).visible(false))

                        points.add(point)
                        // Registered so the marker click listener can find the point behind a
                        // tapped pin.
                        markerMap?.set(point.marker, point)
                        latLngs.add(latLng)
                    }
                }

                drawSignsTask = DrawSignTextTask(this, points, null).execute()
                // Either the narrowed pile found above or all listings.
                selectedPileOfListings = pileOfListings
            }
            else
            {
                // Draw the bubble markers instead.
                if (bubbles != null) {
                    createCountBubbles()
                }

                // With bubbles there are no pins to select from, so the table shows all listings.
                selectedPileOfListings = listings
            }

            // curCount is the server's total, so "1234 found" may exceed the pins drawn.
            if (curCount > 0) {
                flashCount(curCount.toString() + " found")
            } else {
                flashCount("No properties found.  Try zooming out or adjust map filters.")
            }

            updateListingTablePresence()
            if (shouldRedrawMapToPins) {
                shouldRedrawMapToPins = false
            }
        } else {
            VPLog.w(logTag, "mMap is null" )
        }
    }

    /**
     * Syncs the list with the view mode. Map mode closes any detail and slides the list out; list
     * or gallery mode slides it in and reloads it, unless a detail is open in portrait, where the
     * list stays hidden.
     */
    private fun updateListingTablePresence() {
        val logTag = _TAG
        VPLog.d(logTag,"--- Start updateListingTablePresence ---")

        updateButtonColors()

        if (selectedViewType == 0) {
            VPLog.d(logTag,"selectedViewType is Map" )

            hideDetailsTable()

            if (cellList != null && cellList?.visibility == View.VISIBLE)
            {
                AnimationHelper.slideViewOutToLeft(this, cellList)
            }
        } else if (!detailShowing || resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (cellList == null || cellList?.visibility != View.VISIBLE) {
                AnimationHelper.slideViewInFromLeft(this, cellList)
            }

            reloadData()
        }
    }

    /**
     * Rebuilds the table from selectedPileOfListings with a new layout manager and adapter. It
     * either selects and scrolls to selectedCdMls, when the table is at its top, or keeps the
     * scroll position the table had before.
     */
    private fun reloadData() {
        VPLog.d(_TAG,"--- Start reloadData ---")
        if (selectedPileOfListings != null) {
            for (obj in selectedPileOfListings ?: ArrayList()) {
                // Every listing map in the pile gets the "ACMAA" key; these are the same map
                // objects as in listings.
                obj?.set("ACMAA","didTapAddToCMA")
            }

            // Get current position.
            // We may be changing the view type from list to gallery
            // or vice versa.
            var topView: View? = null
            val layoutManager = cellList?.layoutManager

            var firstVisibleItem = 0
            var offset = 0

            if (layoutManager != null) {
                // The scroll position is read before the layout manager is replaced below, which
                // would otherwise lose it.
                firstVisibleItem = (cellList?.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
                topView = (cellList?.layoutManager as LinearLayoutManager?)?.getChildAt(0)
                if (topView != null) {
                    offset = topView.top
                }
            }

            cellList?.setHasFixedSize(true)
            // use a linear layout manager
            cellList?.setLayoutManager(LinearLayoutManager(this))

            if (selectedViewType == 1) {
                cellList!!.removeItemDecoration(divider!!)
                // Removing before adding keeps exactly one divider in list mode; gallery mode has
                // none.
                cellList!!.addItemDecoration(divider!!)
            } else {
                cellList!!.removeItemDecoration(divider!!)
            }

            // specify an adapter
            val adapter = CellAdapter(this, this, this.selectedPileOfListings)
            if (selectedPileOfListings != null)
            {
                // An empty pile leaves the objects the adapter was constructed with.
                if (selectedPileOfListings!!.size > 0) {
                    adapter.objects = selectedPileOfListings
                }
            }

            if (selectedViewType < 2) {
                adapter.setExplicitCellType("ListingTableViewCell")
            } else {
                adapter.setExplicitCellType("GalleryTableViewCell")
            }

            // A pending selection is applied only when the table is at its top; otherwise the old
            // position is restored and the adapter matches the selection by L_CD_MLS.
            if (StringHelper.isStringValid(selectedCdMls) && firstVisibleItem == 0) {
                var selIndex = -1

                for (i in selectedPileOfListings!!.indices) {
                    val obj = selectedPileOfListings!![i]
                    if (HashMapHelper.getString(obj, "L_CD_MLS") == selectedCdMls) {
                        selIndex = i
                        break
                    }
                }

                adapter.cellSelectedItemPosition = selIndex
                cellList!!.adapter = adapter

                // Index 0 is already at the top, so only later rows are scrolled to.
                if (selIndex > 0) {
                    cellList!!.scrollToPosition(selIndex)
                }

            } else {
                adapter.cellSelectedItemCdMls = selectedCdMls
                cellList!!.adapter = adapter

                val mLayoutManager = cellList!!.layoutManager as LinearLayoutManager
                mLayoutManager.scrollToPositionWithOffset(firstVisibleItem, offset)
            }
        } else {
            VPLog.d(_TAG,"selectedPileOfListings is null")
        }
    }

    /**
     * Tablets only: marks the detail as open and, in landscape, slides the list in beside it.
     */
    private fun showDetailsTable() {
        val logTag = _TAG
        VPLog.d(logTag,"--- Start showDetailsTable ---")

        if (resources.getBoolean(R.bool.is_tablet)) {
            detailShowing = true

            // When showing details, open the list table.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (cellList!!.visibility != View.VISIBLE) {
                    AnimationHelper.slideViewInFromLeft(this, cellList)
                }
            }
        }
    }

    /**
     * On a tablet an open detail is closed through onBackPressed; on any device the table is reset
     * to all listings with no selection and no multi-pin narrowing.
     */
    private fun hideDetailsTable() {
        VPLog.d(_TAG,"--- Start hideDetailsTable ---")

        if (resources.getBoolean(R.bool.is_tablet)) {
            if (detailShowing) {
                onBackPressed()
            }
        }

        detailShowing = false
        multiPinSelection = false
        selectedPileOfListings = listings
        selectedCdMls = null
    }

    /**
     * Opens the detail for a listing within the full result list, not the narrowed pile.
     */
    fun showListingDetail(listing: HashMap<String, Any>)
    {
        VPLog.d(_TAG,"--- Start showListingDetail ---")
        launchTabletWithListingsArray(listings, HashMapHelper.getString(listing,"L_CD_MLS"))
    }

    /**
     * The active view button gets tintOn and the others tintOff; Stats is always off, and Draw is
     * on only while drawing.
     */
    private fun updateButtonColors() {
        VPLog.d(_TAG,"--- Start updateListingTablePresence ---")

        btnMap!!.setTextColor(if (selectedViewType == 0) tintOn else tintOff)
        btnList!!.setTextColor(if (selectedViewType == 1) tintOn else tintOff)
        btnGallery!!.setTextColor(if (selectedViewType == 2) tintOn else tintOff)
        btnStats!!.setTextColor(tintOff)

        if (drawing) {
            btnDraw!!.setTextColor(tintOn)
        } else {
            btnDraw!!.setTextColor(tintOff)
        }
    }









    /**
     * Adds one marker per server bubble, coloured by thresholds derived from the counts. With
     * counts 4, 10 and 40: min 4, max 40 and average 54/3 = 18, so lowThresh (4+18)/2 = 11 and
     * midThresh (18+40)/2 = 29; 4 and 10 stay primary and 40 is light.
     */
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

                // Reuses the existing map after clearing it, or creates one if it is null.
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
                        // Integer division, so the running average is truncated: sums 14 over 2
                        // bubbles give 7.
                        avgBubCount = bubSum / (j + 1)
                    }
                    val mapBub = MapCountBubble(LatLng(lat, lon))
                    mapBub.setCount(count)
                    bubs.add(mapBub)
                }

                // Bubble colours are graded by these thresholds
                val lowThresh = (minBubCount + avgBubCount) / 2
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

    /**
     * Shows a message over the map and fades it out after 3 seconds, but only if no newer message
     * has replaced it meanwhile, so an older timer cannot hide a newer count.
     */
    private fun flashCount(countTxt: String) {
        VPLog.d(_TAG, "--- Start flashCount ---")
        lblCount?.text = countTxt
        lblCount?.visibility = View.VISIBLE
        lblCount?.postDelayed({
            lblCount?.let {
                if (it.text == countTxt) {
                    AnimationHelper.fadeViewOut(this, lblCount)
                }
            }
        }, 3000)
    }

    /**
     * Builds "N Units", adding the formatted prices of the cheapest and dearest entries when the
     * first entry has an UNFORMATTED_PRICE. For prices 300000, 250000 and 410000 it gives "3
     * Units, " with the FORMATTED_PRICE of the second entry, " - " and that of the third. Ties
     * keep the earliest index.
     */
    private fun createSubtitle(resultsList: ArrayList<HashMap<String, Any>>?): String {
        var subTitle = ""
        resultsList?.let {
            subTitle = it.size.toString() + " Units"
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
                subTitle = it.size.toString() + " Units, " + HashMapHelper.getString(it[lowUnit], "FORMATTED_PRICE") +
                        " - " + HashMapHelper.getString(it[highUnit], "FORMATTED_PRICE")
            }
        } ?: run {
            VPLog.w(_TAG, "list is null")
        }
        return subTitle
    }

    /**
     * Writes MAX_RESULTS, the four LL_RES bounds, a resolution and POLYGON into the criteria
     * menu's selections and returns the whole selections map, criteria included. Without a map
     * nothing is written, but the menu's current selections are still returned, so the menu must
     * exist.
     */
    private fun getSearchArgs(): HashMap<String, Any> {
        VPLog.d(_TAG, "--- Start getSearchArgs ---")
        val dict = HashMap<String, Any>()
        val googleMap = mMap
        if (googleMap != null) {
            val maxlistings = StringHelper.intValue(VPAppManager.getInstance().config.maxListingResults)
            var bounds: LatLngBounds? = googleMap.projection?.visibleRegion?.latLngBounds
            // Falls back to a zero-sized box at (0, 0) if the projection gives no bounds.
            if (bounds == null) {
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

            // 1000 px is used when the map fragment's view cannot be found.
            var mapWidth = 1000
            (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.let {
                it.view?.let { myView -> mapWidth = myView.width }
            }

            // Longitude span per density-independent pixel of the map
            val d = (mapWidth / resources.displayMetrics.density).toDouble()
            // Always uses the visible bounds, even when market bounds are sent: a 0.2 degree span
            // on a 1080 px map at density 2.7 gives d = 400 and res = 0.0005 degrees per dp.
            val res = (bounds.northeast.longitude - bounds.southwest.longitude) / d

            dict["MAX_RESULTS"] = maxlistings
            dict["LL_RES_LONG_LOW"] = sw.longitude
            dict["LL_RES_LONG_HIGH"] = ne.longitude
            dict["LL_RES_LAT_LOW"] = sw.latitude
            dict["LL_RES_LAT_HIGH"] = ne.latitude
            dict["resolution"] = res

            // The polygon is sent only while drawing with at least one point; otherwise it is
            // removed from the menu too, so an old polygon is not carried along in selections.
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
        return mapCriteriaMenu!!.selections()
    }

    /**
     * Joins the points as "lat,lon,lat,lon" in drawPoints order, for example (40.1, -74.2) and
     * (40.3, -74.0) give "40.1,-74.2,40.3,-74.0"; no points give an empty string.
     * loadPolygonFromSavedSearch parses the same format.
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
            // The options sheet is given the current map type and continuous flag; the picks come
            // back through setMapType, locateMe and the continuous locating callbacks.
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

    private fun locatemeLongPress() {
        VPLog.d(_TAG, "--- Start locatemeLongPress ---")
        // Long press skips the options sheet and locates directly.
        locateMe()
    }

    fun refineClicked() {
        VPLog.d(_TAG, "--- Start refineClicked ---")
        // The config sheet edits the shared menu and map options; changes come back through
        // menuValueChanged and setMapType.
        val configFrag = MapConfigFragment.newInstance(mapCriteriaMenu, mapOptions, statsHeaderHolder)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_down_from_top, R.anim.slide_up_from_top,
                        R.anim.slide_down_from_top, R.anim.slide_up_from_top)
                .replace(R.id.activity_main_container, configFrag, MapConfigFragment::class.java.name)
                .addToBackStack(null)
                .commit()
    }

    private fun resetMapView() {
        VPLog.d(_TAG, "--- Start resetMapView ---")

    }

    private fun setSelected(iv: ImageView, selected: Boolean) {
        VPLog.d(_TAG, "--- Start setSelected ---")
        // A selected icon is tinted tintOff and an unselected one tintOn.
        if (selected) {iv.setColorFilter(tintOff)} else {iv.setColorFilter(tintOn)}
    }

    private fun saveClicked() {
        VPLog.d(_TAG, "--- Start saveClicked ---")
        // With a saved search loaded, a dialog offers updating it or saving a new one, and onClick
        // handles the choice; otherwise it saves new directly.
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
        // The suggested name pre-fills the saved-search editor.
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


    /**
     * Delivers a name for the current search to the callback. A kept mostRecentSearchName is
     * returned at once; otherwise a coroutine in lifecycleScope works it out, and that coroutine
     * is cancelled with the activity, so the callback may then never run.
     */
    private fun suggestSearchName(callback: VPCallback) {
        VPLog.d(_TAG, "--- Start suggestSearchName ---")

        if (StringHelper.isStringValid(mostRecentSearchName)) {
            callback.onPostExecute(mostRecentSearchName)
            return
        }

        //Try to suggest a search name based on the map center, drawn polygon, loaded listings, etc.
        lifecycleScope.launch(MyDispatchers.main) {
            //Map not ready yet?
            val actualMap = mMap
            // Without a map the callback receives an empty string.
            if (actualMap == null) {
                VPLog.w(_TAG, "Warn: map not available when suggesting search name")
                callback.onPostExecute("")
                return@launch
            }

            //Get default location to center the search name on
            var center = actualMap.projection?.visibleRegion?.latLngBounds?.center ?: LatLng(0.0, 0.0)
            val prefix: String
            // While a polygon is drawn, the name is centred on the polygon's bounds rather than on
            // the visible area.
            if (drawing && drawnPolygon != null) {
                //Suggest name based on drawn polygon
                VPLog.d(_TAG, "Suggesting name from drawn polygon")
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
                // Reverse geocoding blocks, so it runs on the IO dispatcher; one address at most
                // is requested.
                withContext(MyDispatchers.IO) {
                    //Request geocoded location of center
                    addresses = geocoder.getFromLocation(center.latitude, center.longitude, 1)
                }
                //Get the geocoded addresss
                val foundAddresses = addresses
                val knownAddress = if (null == foundAddresses || foundAddresses.size == 0) null else foundAddresses[0]
                locality = if (null == knownAddress) null else knownAddress.locality
                postalCode = if (null == knownAddress) null else knownAddress.postalCode
                // sublocality holds the address's subAdminArea.
                sublocality = if (null == knownAddress) null else knownAddress.subAdminArea
                adminArea = if (null == knownAddress) null else knownAddress.adminArea
            } catch (e: IOException) {
                VPLog.w(_TAG, "Warn: error geocoding center of search: $e")
            }

            // Choice order: prefix plus locality, then prefix plus the city of the listing nearest
            // the average listing position, then the bare postal code, sub admin area or admin
            // area, and finally "Search on" with today's date.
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
                avgLat = avgLat / listings!!.size
                avgLng = avgLng / listings!!.size

                var closestListing: HashMap<String, *> = listings!![0]
                var closestDistance = Double.MAX_VALUE
                for (listing in listings!!) {
                    val lat = HashMapHelper.getDouble(listing, "LL_RES_LAT")
                    val lng = HashMapHelper.getDouble(listing, "LL_RES_LONG")
                    // Plain distance in degrees from the average position: average (40.0, -74.0)
                    // and a listing at (40.03, -74.04) give sqrt(0.0009 + 0.0016) = 0.05.
                    val distance = abs(sqrt((avgLat - lat).pow(2.0) + (avgLng - lng).pow(2.0)))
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
                // Date fallback, for example "Search on" followed by the date in MM/dd/yyyy form.
                val dateFormatter = SimpleDateFormat("MM/dd/yyyy")
                val todayDateString = dateFormatter.format(Date())
                callback.onPostExecute("Search on " + todayDateString)
            }
        }
    }

    //Determines the min/max lat and long of all points in the drawn polygon, then turns this into a boundary box
    private val polyBounds: LatLngBounds
        get() {
            // Box spanning the smallest and largest latitude and longitude among the drawn points;
            // it needs at least one point.
            VPLog.d(_TAG, "--- Start getPolyBounds ---")

            var maxlat = drawPoints!![0].latitude
            var minlat = drawPoints!![0].latitude
            var maxlong = drawPoints!![0].longitude
            var minlong = drawPoints!![0].longitude
            for (ll in drawPoints!!) {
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

    /**
     * While drawing, adds a preview polyline through every point so far. When drawing is done it
     * animates the camera to fit the polygon on screen with a 20 dp margin, and that camera change
     * starts the search.
     */
    private fun drawPoly(doneDrawing: Boolean) {
        VPLog.d(_TAG, "--- Start drawPoly ---")

        if (doneDrawing) {
            //Done drawing, for now.  Center map to show the drawn box.
            mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(polyBounds, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, VPUtil.dpToPx(20, resources)))
            return
        }
        if (drawnPolylines == null) drawnPolylines = ArrayList()
        //Get polygon points, and build preliminary box.
        val options = mMap?.addPolyline(PolylineOptions()
                .addAll(drawPoints)
                .color(0x800000ff.toInt())
                .width(5f))
        options?.let { drawnPolylines?.add(it) }
    }

    override fun onConnected(bundle: Bundle?) {
        VPLog.d(_TAG, "--- Start onConnected ---")

        // Without permission it asks for it, with an explanatory dialog first when Android advises
        // one, and returns; onRequestPermissionsResult carries on after a grant.
        if (ContextCompat.checkSelfPermission(this@SearchActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this@SearchActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder(this)
                    .setMessage("You need to allow access to Location")
                    .setPositiveButton("OK") { dialogInterface, i -> ActivityCompat.requestPermissions(this@SearchActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_CODE_ASK_LOCATION_PERMISSIONS)
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            } else {
                ActivityCompat.requestPermissions(this@SearchActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_CODE_ASK_LOCATION_PERMISSIONS)
            }
            return
        }
        // The last known fix is cached in VPAppManager for other screens; it may be null right
        // after startup.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)

        if (null != mLastLocation) {
            //Cache the fields
            VPAppManager.getInstance().setLastKnownLatitude(if (null == mLastLocation) null else mLastLocation!!.latitude)
            VPAppManager.getInstance().setLastKnownLongitude(if (null == mLastLocation) null else mLastLocation!!.longitude)
        }
        // No updates are requested while a saved search is pending, so the device location cannot
        // pull the map away from it.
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

        if (requestCode == REQUEST_CODE_ASK_LOCATION_PERMISSIONS) {
            // On a grant the last location is read and updates start; on a denial or an empty
            // result the user sees an alert.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Requests a single fix.
     */
    protected fun startLocationUpdates() {
        startLocationUpdates(1)
    }

    // ----- MAP MARKER VARIABLES -----------------------------------------------------------------------------------------------------------------------


    // ----- POLYGON  VARIABLES -----------------------------------------------------------------------------------------------------------------------


    // --- LOCATION VARIABLES -----------------------------------------------------------------------------------------------------------------------

    // --- GENERAL VARIABLES -----------------------------------------------------------------------------------------------------------------------




    /**
     * Provides the entry point to Google Play services.
     */

    /**
     * Sets up the location request and starts location updates.
     */
    private fun startLocationUpdates(numUpdates: Int) {
        VPLog.d(_TAG, "--- Start startLocationUpdates ---")

        if (mMap != null && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Turns the blue-dot layer on whenever the map and the permission are present.
            mMap!!.isMyLocationEnabled = true
        }

        mLocationRequest = LocationRequest.create()
        if (continuousLocating) {
            mLocationRequest!!.setInterval((1500).toLong()).setFastestInterval((1000).toLong()).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        } else {
            mLocationRequest!!.setInterval(INTERVAL).setFastestInterval(FASTEST_INTERVAL).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setExpirationDuration((30 * 1000).toLong()).setNumUpdates(numUpdates)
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
            VPAppManager.getInstance().lastKnownLatitude = mLastLocation!!.latitude
            VPAppManager.getInstance().lastKnownLongitude = mLastLocation!!.longitude
        }
        /**
         * If location is inside the default area -> zoom
         */

        VPLog.d(_TAG, "mMap is null: " + (mMap == null))
        VPLog.d(_TAG, "autoLocate: " + autoLocate)
        VPLog.d(_TAG, "continuousLocating: " + continuousLocating)

        if (!shouldRunSavedSearch) {
            if (mMap != null && autoLocate) {
                autoLocate = false
                if (mLastLocation != null) {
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


            // Single-shot requests are removed after the first fix; continuous mode stays
            // subscribed.
            if (!continuousLocating) {
                VPLog.d(_TAG, "Not continuousLocating, removing location updates")
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            } else {
                // Re-centre the map only when the current location has left the visible region
                val latLngBounds = mMap?.projection?.visibleRegion?.latLngBounds
                VPLog.d(_TAG, "checking latLngBounds " + latLngBounds + " contains mLastLocation " + mLastLocation)
                if (mLastLocation != null) {
                    // In continuous mode the map follows only when the fix leaves the visible
                    // region, and it keeps the current zoom.
                    val containsBounds = mMap?.projection?.visibleRegion?.latLngBounds?.contains(LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude)) == true
                    if (!containsBounds) {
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

    /**
     * Fills the dropdown with results inside the default envelope, labelled by the first address
     * line plus ", locality" when that line has no comma, so "12 Main St" in locality
     * "Springfield" becomes "12 Main St, Springfield". An empty filtered list leaves the dropdown
     * unchanged; null hides it.
     */
    fun handleLocationSearchResult(results: List<Address>?) {
        VPLog.d(_TAG, "--- Start handleLocationSearchResult ---")
        if (results != null) {
            val adapter: ArrayAdapter<String>
            val locationSearchArray = ArrayList<String>()
            val locationArray = ArrayList<Address>()
            for (add in results) {
                if (VPUtil.isInsideDefaultEnvelope(add.latitude, add.longitude)) {
                    locationSearchArray.add(add.getAddressLine(0) + (if (add.getAddressLine(0).contains(",")) "" else ", " + add.locality))
                    locationArray.add(add)
                }
            }
            if (locationSearchArray.size > 0) {
                adapter = ArrayAdapter(this@SearchActivity, android.R.layout.simple_list_item_1, locationSearchArray)
                locationSearchList!!.adapter = adapter
                locationSearchList!!.setOnItemClickListener { _, _, position, _ ->
                    locationSearchList!!.visibility = View.GONE
                    locationSearch!!.isIconified = true
                    locationSearch!!.clearFocus()
                    val location = locationArray[position]

                    // A street-level result zooms to 16, a sub-locality to 14 and anything broader
                    // to 13; moveMapToLocation then searches there.
                    val zoom : Float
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
        continuousLocating = true
        // Asks for an unlimited number of updates in continuous mode; onLocationChanged then keeps
        // the location on screen.
        startLocationUpdates(Integer.MAX_VALUE)
    }

    /**
     * With a known fix and no continuous locating, it animates to the fix at zoom 16, and the
     * camera change searches. Otherwise it turns auto-locating on and requests one fix, which
     * onLocationChanged uses to move the map.
     */
    override fun locateMe() {
        VPLog.d(_TAG, "--- Start locateMe ---")

        if (mMap != null) {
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

    /**
     * Saves the current arguments merged with the editor's options and the criteria text. On
     * success it stores the returned id, reloads the saved search, and keeps the saved NM_SEARCH
     * as the name for the next response.
     */
    override fun saveSearchWithOptions(options: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start saveSearchWithOptions ---")

        val args = HashMap(getSearchArgs())
        args.putAll(options)
        args.put("criteria", criteria ?: "")

        VPAgentApiClient.getInstance().post(this@SearchActivity, "savedSearch/save", args) { result ->
            val h = result as HashMap<String, Any>
            if (HashMapHelper.getBoolean(h, "IS_SUCCESSFUL")) {
                val respJSON = h.get("RESPONSE_JSON") as JSONObject
                val returnParamsValues = HashMapHelper.jsonObjectToHashMap(respJSON)

                cdSearchID = HashMapHelper.getInt(returnParamsValues, "cd_SearchID")

                refreshSavedSearch()
                mostRecentSearchName = HashMapHelper.getString(args, "NM_SEARCH")
                shouldKeepPreviousSearchName = true
            }
        }
    }

    /**
     * Opens the tapped row's listing within the current pile, but only when the tapped row differs
     * from the selected one; tablets also highlight it.
     */
    fun didSelectRowAtIndex(values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start didSelectRowAtIndex ---")

        val index = VPUtil.indexOfCellInFlattenedCells(values, selectedPileOfListings)
        val adapter = cellList!!.adapter as CellAdapter
        if(adapter.cellSelectedItemPosition != index) {
            if(resources.getBoolean(R.bool.is_tablet)) {
                adapter.cellSelectedItemPosition = index
                adapter.notifyDataSetChanged()
            }

            val lcd_MLS = HashMapHelper.getString(values, "L_CD_MLS")

            launchTabletWithListingsArray(selectedPileOfListings, lcd_MLS)
        }
    }

    /**
     * Closing the detail resets the table and searches; the search is skipped when the arguments
     * have not changed.
     */
    override fun didCloseListingDetail() {
        VPLog.d(_TAG, "--- Start didCloseListingDetail ---")

        hideDetailsTable()
        updateListingTablePresence()
        search()
    }

    // Responsibilities of custom fragments included in layout

    override fun addedContact(contact: Contact) {
        VPLog.d(_TAG, "--- Start addedContact ---")
        if (supportFragmentManager != null && supportFragmentManager.fragments != null) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is VPCMDetailPopupFragment.OnFragmentInteractionListener) {
                    fragment.addedContact(contact)
                }
            }
        }
    }

    /**
     * Forwards the pick to every attached fragment implementing the contact picker listener.
     */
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

    /**
     * Forwards the label pick to every attached fragment implementing the label picker listener.
     */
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



    /**
     * Flips the favourite icon at once, cancels earlier add requests and posts the listing's
     * cd_MLS. On success it clears previousArgMap so the next search is not skipped, refreshes a
     * visible tablet detail, keeps the selected row by L_CD_MLS and searches again.
     */
    fun addFavorite(cell: VPTableViewCell, values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start addFavorite ---")
        val imageV = cell.view.findViewById<View>(R.id.favoriteIcon) as ImageView
        AnimationHelper.flipImageViewResource(this, imageV, R.drawable.favorite_icon_sel, null)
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
                previousArgMap!!.clear()
                if (resources.getBoolean(R.bool.is_tablet)) {
                    val detailFrag = supportFragmentManager.findFragmentByTag(ListingDetailFragment::class.java.name) as ListingDetailFragment?
                    if (detailFrag != null && detailFrag.isVisible) {
                        detailFrag.setListingInfo(null)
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

    /**
     * Mirror of addFavorite for removal, with a progress indicator shown during the request.
     */
    fun deleteFavoriteGR(cell: VPTableViewCell, values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start deleteFavoriteGR ---")

        val imageV = cell.view.findViewById<View>(R.id.favoriteIcon) as ImageView
        AnimationHelper.flipImageViewResource(this, imageV, R.drawable.favorite_icon_blk, null)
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
                        detailFrag.setListingInfo(null)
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

    /**
     * Reloads the saved search after a save and keeps its name for the next response, without
     * running it.
     */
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
                shouldKeepPreviousSearchName = true
                currentSavedSearch!!.loadSavedSearchFromMap(responseMap)
            }
        }
    }


    /**
     * Criteria menu callback: searches with the new criteria unless a saved search is being
     * applied.
     */
    override fun menuValueChanged() {
        VPLog.d(_TAG, "--- Start menuValueChanged ---")
        if (!shouldRunSavedSearch) {
            search()
        }
    }

    /**
     * Fetches the saved search, applies it to the map and opens it in the editor. The edit flags
     * are reset afterwards so the editor opens only once per load.
     */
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
                runCurrentSavedSearch()
                // Display the search in edit mode
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                        .replace(R.id.activity_main_container,
                                VPSavedSearchFragment.newInstance(null, 250, curCount, currentSavedSearch),
                                VPSavedSearchFragment::class.java.name).addToBackStack(null).commit()
                shouldEditSearch = false
                loadCompleteForEdit = false
            }
        }
    }

    /**
     * A visible fragment that listens for CMA picks takes the pick first; otherwise the listing
     * stored by didTapAddToCMA is added to the chosen CMA and the result is shown in an alert.
     */
    override fun pickedCMA(cdCMA: String, nmCMA: String) {
        VPLog.d(_TAG, "--- Start pickedCMA ---")
        // If a fragment on screen listens for CMA picks, hand the pick to it
        if (supportFragmentManager != null) {
            val frags = supportFragmentManager.fragments
            if (frags != null) {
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
                DialogHelper.showAlert(this@SearchActivity, addressSelected + " added to " + nmCMA, null)
            } else {
                DialogHelper.showAlert(this@SearchActivity, "There was a problem adding to " + nmCMA, null)
            }
        }
    }

    /**
     * Closes the row's swipe actions, remembers the listing's cd_MLS and address, and opens the
     * CMA picker; the pick returns through pickedCMA.
     */
    fun didTapAddToCMA(cell: VPTableViewCell, values: HashMap<String, Any>?) {
        VPLog.d(_TAG, "--- Start didTapAddToCMA ---")
        (cell.view.findViewById<View>(R.id.swipe) as SwipeLayout).close(true)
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

    /**
     * Geocodes a place name on a background thread within the default bounds and hands the
     * addresses to the callback unless the task was cancelled.
     */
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
                        // Text-change queries wait one second first; cancel(true) interrupts the
                        // sleep, so a superseded query ends in the InterruptedException branch and
                        // returns null.
                        Thread.sleep(1000)
                    }
                    if (!isCancelled) {
                        VPLog.d(_TAG, "Start geocoding")
                        val geocoder = Geocoder(ctx, Locale.getDefault())
                        try {
                            // " us" is appended to every query, and up to 50 results inside the
                            // default bounds are requested; an IOException leaves the result null.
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
                return addressList
            } else {
                // Empty queries return null, which makes the handler hide the dropdown.
                VPLog.d(_TAG, "skipping empty query")
                return null
            }
        }

        override fun onPostExecute(result: List<Address>?) {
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
}
