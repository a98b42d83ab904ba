package org.vp.android.agentapp.listingsearch.activities

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.location.Address
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import java.util.Date
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.callbacks.VPCallback
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.common.helpers.KeyboardHelper
import org.vp.android.agentapp.common.helpers.MapOptions
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.LocateMeOptionsFragment
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import org.vp.android.agentapp.listingsearch.helpers.MortgageCalculator
import org.vp.android.agentapp.listingsearch.models.VPSavedSearch
import org.vp.android.agentapp.listingsearch.models.VPStatsHeaderHolder
import org.vp.android.agentapp.listingsearch.views.MapCountBubble
import org.vp.android.agentapp.listingsearch.views.MapPoint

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
         * Location update intervals in milliseconds: at most one update every 5 s, with 10 s
         * requested.
         */
        private const val FASTEST_INTERVAL = 5000L
        private const val INTERVAL = 10000L
        private const val REQUEST_CODE_ASK_LOCATION_PERMISSIONS = 10
        private val _TAG: String = SearchActivity::class.java.name
        /**
         * The class name is used as a prefix so this key cannot collide with other keys in the
         * same state bundle.
         */
        private val INSTANCE_STATE_KEY = _TAG + "INSTANCE_STATE_KEY"
    }

    private var menusLoaded: Boolean = false
    private var market: HashMap<String, Any>? = null
    private lateinit var lblCount: TextView
    private var selectedViewType: Int = 0
    private lateinit var btnMap: TextView
    private lateinit var btnList: TextView
    private lateinit var btnGallery: TextView
    private lateinit var btnStats: TextView
    private lateinit var btnDraw: TextView
    private var shouldRunSavedSearch: Boolean = false
    private var shouldEditSearch: Boolean = false
    private var shouldRedrawMapToPins: Boolean = false
    private var shouldKeepPreviousSearchName: Boolean = false
    private var currentSavedSearch: VPSavedSearch? = null
    private var detailShowing: Boolean = false
    private lateinit var cellList: RecyclerView
    private var listings = ArrayList<HashMap<String, Any>>()
    private var selectedPileOfListings = ArrayList<HashMap<String, Any>>()
    private var didFavoriteTap: Boolean = false
    private var previousArgMap: HashMap<String, Any>? = null
    private var criteria: String? = null
    private var mapCriteriaMenu: VPCriteriaMenu? = null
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
    private var markerMap: HashMap<Marker, MapPoint>? = null
    private var bubbleMap: HashMap<Marker, MapCountBubble>? = null
    private var curCount: Int = 0
    private var bubbles: ArrayList<HashMap<String, Any>>? = null
    private var drawing: Boolean = false
    private var drawCanvas: View? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLastLocation: Location? = null
    private var working: Boolean = false
    private var autoLocate: Boolean = false
    private var pb: View? = null
    private var continuousLocating: Boolean = false
    private var searchToPreload: HashMap<String, Any>? = null
    private var drawSignsTask: AsyncTask<*, *, *>? = null
    private var searchLocationTask: AsyncTask<*, *, *>? = null
    private var loadCompleteForEdit: Boolean = false
    private var drawnPolylines: ArrayList<Polyline>? = null
    private var drawnPolygon: Polygon? = null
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
    private var mostRecentSearchName: String? = null
    private var cells: ArrayList<*>? = null
    private lateinit var divider: SimpleDividerItemDecoration
    private var cdMLSSelected: String? = null
    private var selectedCdMls: String? = null
    private var cdSearchID: Int = 0
    private var multiPinSelection: Boolean = false
    private var catchInterupt: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        VPLog.d(_TAG, "--- Start onCreate ---")

        super.onCreate(savedInstanceState)
        MortgageCalculator.grabDefaultsIfNeeded(this)
        setContentView(R.layout.activity_search)

        // These flags are reset on every create. Auto-locate starts on, and continuous locating
        // starts off.
        criteria = ""
        drawing = false
        working = false
        autoLocate = true
        continuousLocating = false
        menusLoaded = false

        divider = SimpleDividerItemDecoration(this)


        // Marker lookups, map options and draw points start empty on every create; saved state is
        // applied on top of them afterwards.
        markerMap = HashMap()
        bubbleMap = HashMap()
        mapOptions = MapOptions()
        mapOptions!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)

        drawPoints = ArrayList()

        didFavoriteTap = false

        statsHeaderHolder = VPStatsHeaderHolder()

        // Every extra is optional. Without them, cdSearchID stays 0, searchToPreload stays null
        // and shouldEditSearch stays false.
        if (intent != null) {

            if (intent.hasExtra(getString(R.string.kVPCdSearchID))) {
                cdSearchID = intent.getIntExtra(getString(R.string.kVPCdSearchID), 0)
            }

            if (intent.hasExtra(getString(R.string.kVPSearchToPreload))) {
                // The nullable cast accepts a null extra without throwing.
                searchToPreload = intent.getSerializableExtra(getString(R.string.kVPSearchToPreload)) as HashMap<String, Any>?
            }

            if (intent.hasExtra(getString(R.string.kVPShouldEditSearch))) {
                shouldEditSearch = intent.getBooleanExtra(getString(R.string.kVPShouldEditSearch), false)
            }

        }

        // If the configured accent colour cannot be parsed, the selected tint falls back to white.
        // The unselected tint is always the fixed rgb(0, 122, 255).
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

        pbSearch = findViewById<ProgressBar>(R.id.pb_search)

        //LOAD SAVED INSTANCE
        restoreSavedInstanceState(savedInstanceState)

        // init GoogleApiClient for locate functions
        if (mGoogleApiClient == null) {
            mGoogleApiClient = GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build()
        }


        ivFindLocation.setOnClickListener({ locatemeClicked() })
        // Returning true consumes the long press, so the plain click handler does not also fire.
        ivFindLocation.setOnLongClickListener({
            locatemeLongPress()
            true
        })
        setSelected(ivFindLocation, false)

        btnMap.setOnClickListener({ mapViewClicked() })
        btnList.setOnClickListener({ listViewClicked() })
        btnGallery.setOnClickListener({ galleryViewClicked() })
        btnStats.setOnClickListener({ showStats() })
        btnDraw.setOnClickListener({ drawcircleClicked() })

        if (drawCanvas != null) {
            drawCanvas!!.setOnTouchListener { v, event ->
                var thisPoint = Point(event.x.toInt(), event.y.toInt())
                // Converts the touch pixel into a map coordinate, so each traced point follows the
                // map's current pan and zoom.
                var latLng: LatLng = mMap!!.projection.fromScreenLocation(thisPoint);
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Once a polygon has been closed, every touch phase returns false, so a
                        // second shape cannot be started on top of it.
                        if (drawnPolygon != null) {
                            return@setOnTouchListener false
                        }
                        // Points are inserted at index 0, so drawPoints holds the newest point
                        // first.
                        drawPoints!!.add(0, latLng)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (drawnPolygon != null) {
                            return@setOnTouchListener false
                        }
                        drawPoints!!.add(0, latLng)
                        // Redraws the open trace on every move so the line follows the finger.
                        drawPoly(false)
                    }
                    MotionEvent.ACTION_UP -> {
                        if (drawnPolygon != null) {
                            return@setOnTouchListener false
                        }
                        // Lifting the finger closes the trace into a polygon.
                        drawPoly(true)
                    }
                }
                // Touches are consumed only while drawing is on; otherwise they fall through to
                // the map underneath so it can still be panned and zoomed.
                drawing
            }
        }

        btnMap.setTextColor(tintOn)

        // View type 0 hides the list and leaves only the map. For other types, on a tablet with a
        // detail showing, the list is hidden in portrait and shown in landscape.
        if (selectedViewType == 0) {

            cellList.visibility = View.INVISIBLE

        } else {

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

        // On a phone in portrait the list fills its parent in both directions (-1 is
        // MATCH_PARENT).
        if (!resources.getBoolean(R.bool.is_tablet) && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            var params = LinearLayout.LayoutParams(-1, -1)
            cellList.layoutParams = params
        }

        btnSave.setOnClickListener { saveClicked() }
        lblFilter.setOnClickListener { refineClicked() }


        locationSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A new query cancels any location search still running, so a slow earlier result
                // cannot arrive after a newer one and overwrite it.
                if (searchLocationTask != null) {
                    if (searchLocationTask!!.status != AsyncTask.Status.FINISHED) {
                        VPLog.w(_TAG, "Cancelling previous location search task.")
                        searchLocationTask!!.cancel(true)
                    }
                }
                KeyboardHelper.hide(this@SearchActivity)

                searchLocationTask = LocationSearchTask(this@SearchActivity, false, findViewById(R.id.activity_progress_bar), VPCallback { o -> handleLocationSearchResult(o as List<Address>) }).execute(query)

                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (searchLocationTask != null) {
                    if (searchLocationTask!!.status != AsyncTask.Status.FINISHED) {
                        VPLog.w(_TAG, "Cancelling previous location search task.")
                        searchLocationTask!!.cancel(true)
                    }
                }

                // The safe cast swaps any result that is not a list, including null, for an empty
                // list, so typing always ends by refreshing the suggestion list.
                searchLocationTask = LocationSearchTask(this@SearchActivity, true, findViewById(R.id.activity_progress_bar), VPCallback {
                    o ->
                    handleLocationSearchResult(o as? List<Address> ?: ArrayList<Address>())
                }).execute(newText)

                return true
            }
        })

        // Runs after layout, when the search field's position and height are known. The example
        // places the list's top at the field's y plus its height.
        locationSearchList.post {
            locationSearchList.y = locationSearch.y + locationSearch.height.toFloat()

            // On tablets the list is also lined up with the field's left edge and made the same
            // width.
            if (resources.getBoolean(R.bool.is_tablet)) {
                locationSearchList.x = locationSearch.x
                locationSearchList.layoutParams.width = locationSearch.width
            }
        }


        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment?

        if (mapFragment != null) {
            // The map arrives later through onMapReady, so nothing in onCreate can use mMap.
            mapFragment.getMapAsync(this)
        }

    }

}
