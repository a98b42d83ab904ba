package org.vp.android.agentapp.listingsearch.activities

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.AsyncTask
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.helpers.AnimationHelper
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.views.tasks.DrawSignTextTask
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration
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
import org.vp.android.agentapp.listingsearch.models.DataManager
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
    VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener
{
    private var listings: ArrayList<HashMap<String, Any>>? = ArrayList()
    private var selectedPileOfListings: ArrayList<HashMap<String, Any>>? = ArrayList()
    private var drawing: Boolean = false
    private var detailShowing: Boolean = false
    private var btnList: TextView? = null
    private var btnMap: TextView? = null
    private var btnGallery: TextView? = null

    private var btnStats: TextView? = null
    private var btnDraw: TextView? = null
    private var tintOn: Int = 0
    private var cellList: RecyclerView? = null
    private var divider: SimpleDividerItemDecoration? = null

    private var cells: ArrayList<*>? = null
    private var bubbles: ArrayList<HashMap<String, Any>>? = null
    private var markerMap: HashMap<Marker, MapPoint>? = null

    private var mMap: GoogleMap? = null
    private var drawSignsTask: AsyncTask<*, *, *>? = null
    private var selectedViewType: Int = 0

    private var curCount: Int = 0
    private var multiPinSelection: Boolean = false
    private var selectedCdMls: String? = null
    private var recentlyViewedSet: ArrayList<String>? = null
    private var shouldRedrawMapToPins = false

    private fun marshallResults() {
        val logTag = _TAG
        VPLog.d(logTag,"--- Start marshallResults ---")
        if (mMap != null) {
            cells = ArrayList<Any>()

            // Listings shown in the table; narrowed to a tapped pin's pile in multi-pin mode.
            var pileOfListings = listings

            VPLog.d(logTag,"listings size: " + listings?.size + " bubbles size: " + bubbles?.size)

            // Pins are built only when there are listings and no count bubbles. A null listings
            // list counts as empty, so a null or empty bubbles list falls to the bubble branch
            // below.
            if ( listings?.size ?: 0 > 0 && bubbles?.size == 0)
            {
                val latLngs = ArrayList<LatLng>()
                val points = ArrayList<MapPoint>()

                for (i in listings?.indices ?: 0..0)
                {
                    val l = listings?.get(i)
                    val lat: Double = VPUtil.formatThis(l?.get("LL_RES_LAT"))
                    val lng: Double = VPUtil.formatThis(l?.get("LL_RES_LONG"))
                    val latLng = LatLng(lat, lng)

                    // latLngs holds one entry per point, so a repeated coordinate merges into the
                    // existing point instead of adding a second marker.
                    if (latLngs.contains(latLng))
                    {
                        for (i in points.indices)
                        {
                            val point = points[i]
                            if (latLng.latitude == point.getCoordinate().latitude && latLng.longitude == point.getCoordinate().longitude)
                            {
                                // In multi-pin mode, if this shared coordinate matches the first
                                // listing of the previously selected pile, the table is narrowed
                                // to this point's list.
                                if (multiPinSelection)
                                {
                                    if (selectedPileOfListings != null)
                                    {
                                        if (selectedPileOfListings!!.size > 0)
                                        {
                                            val selLat = VPUtil.formatThis(selectedPileOfListings?.get(0)?.get("LL_RES_LAT"))
                                            val selLong = VPUtil.formatThis(selectedPileOfListings?.get(0)?.get("LL_RES_LONG"))
                                            val selectedLatlng = LatLng(selLat, selLong)

                                            if (latLng.latitude == selectedLatlng.latitude && latLng.longitude == selectedLatlng.longitude)
                                            {
                                                pileOfListings = point.getList()
                                            }
                                        }
                                    }
                                }

                                // Once a merged point is marked viewed it stays viewed, so a pile
                                // is viewed if any of its listings is in recentlyViewedSet.
                                if (!point.isViewed)
                                {
                                    point.setIsViewed(recentlyViewedSet?.contains(HashMapHelper.getString(l,"L_CD_MLS")) == true)

                                }
                                // A merged point no longer stands for a single listing, so its MLS
                                // number is cleared.
                                point.setCD_MLS("")

                                // On this site a condo title uses the building name of the latest
                                // listing at the coordinate; everything else is a generic
                                // multi-property title.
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

                                // The price label becomes a count of the listings at this point,
                                // for example "+3" for three listings.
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

                        // Sold listings are drawn inactive and show the sale price instead of the
                        // list price.
                        if (HashMapHelper.getString(l,"L_LISTINGSTATUS") == "Sold") {
                            point.setIsActive(false)
                            point.setDisplayPrice(VPUtil.SIFormat(HashMapHelper.getString(l,"LSALE_AMT_SALE_PRICE_UNFORMATTED")))
                        }

                        point.setListObject(l)

                        // New markers are added hidden. markerMap maps each marker back to its
                        // point, and merged listings reuse the first listing's marker.
                        point.marker = mMap?.addMarker(MarkerOptions().position(point.getCoordinate()).title(point.title).snippet(point.subtitle).visible(false))

                        points.add(point)
                        markerMap?.set(point.marker, point)
                        latLngs.add(latLng)
                    }
                }

                // The sign task runs only after every listing has been merged, so the "+N" labels
                // it receives are final.
                drawSignsTask = DrawSignTextTask(this, points, null).execute()
                // This is either all listings or the pile narrowed in multi-pin mode.
                selectedPileOfListings = pileOfListings
            }
            else
            {
                // Draw the bubble markers instead.
                if (bubbles != null) {
                    createCountBubbles()
                }

                // Bubble mode has no pile selection, so the table shows every listing.
                selectedPileOfListings = listings
            }

            // The message uses curCount, not the size of listings.
            if (curCount > 0) {
                flashCount(curCount.toString() + " found")
            } else {
                flashCount("No properties found.  Try zooming out or adjust map filters.")
            }

            updateListingTablePresence()
            // The redraw request is consumed after a single pass.
            if (shouldRedrawMapToPins) {
                shouldRedrawMapToPins = false
            }
        } else {
            VPLog.w(logTag, "mMap is null" )
        }
    }

    private fun updateListingTablePresence() {
        val logTag = _TAG
        VPLog.d(logTag,"--- Start updateListingTablePresence ---")

        updateButtonColors()

        // View types are 0 for map, 1 for list and 2 for gallery. The map view hides both the
        // detail and the list.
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

    private fun reloadData() {
        VPLog.d(_TAG,"--- Start reloadData ---")
        if (selectedPileOfListings != null) {
            // Tags every listing in the pile with the same CMA action key before it reaches the
            // adapter.
            for (obj in selectedPileOfListings ?: ArrayList()) {
                obj?.set("ACMAA","didTapAddToCMA")
            }

            // Get current position.
            // We may be changing the view type from list to gallery
            // or vice versa.
            var topView: View? = null
            val layoutManager = cellList?.layoutManager

            // The scroll position and top offset are captured before the layout manager is
            // replaced, because the new manager starts at the top.
            var firstVisibleItem = 0
            var offset = 0

            if (layoutManager != null) {
                firstVisibleItem = (cellList?.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
                topView = (cellList?.layoutManager as LinearLayoutManager?)?.getChildAt(0)
                if (topView != null) {
                    offset = topView.top
                }
            }

            cellList?.setHasFixedSize(true)
            // use a linear layout manager
            cellList?.setLayoutManager(LinearLayoutManager(this))

            // Only the list view shows dividers; the gallery view removes them.
            if (selectedViewType == 1) {
                cellList!!.addItemDecoration(divider!!)
            } else {
                cellList!!.removeItemDecoration(divider!!)
            }

            // specify an adapter
            val adapter = CellAdapter(this, this, this.selectedPileOfListings)
            if (selectedPileOfListings != null)
            {
                // The adapter's objects are replaced only for a non-empty pile.
                if (selectedPileOfListings!!.size > 0) {
                    adapter.setObjects(selectedPileOfListings)
                }
            }

            // reloadData is only reached for view types 1 and 2, so this picks list or gallery
            // cells.
            if (selectedViewType < 2) {
                adapter.setExplicitCellType("ListingTableViewCell")
            } else {
                adapter.setExplicitCellType("GalleryTableViewCell")
            }

            // With a selected listing and the list at its top, the list jumps to that row.
            // selIndex stays -1 if the listing is not in the pile, and index 0 needs no scroll.
            if (StringHelper.isStringValid(selectedCdMls) && firstVisibleItem == 0) {
                var selIndex = -1

                for (i in selectedPileOfListings!!.indices) {
                    val obj = selectedPileOfListings!![i]
                    if (HashMapHelper.getString(obj, "L_CD_MLS") == selectedCdMls) {
                        selIndex = i
                        break
                    }
                }

                adapter.setCellSelectedItemPosition(selIndex)
                cellList!!.adapter = adapter

                if (selIndex > 0) {
                    cellList!!.scrollToPosition(selIndex)
                }

            } else {
                // Otherwise the selection is matched by MLS number and the earlier scroll position
                // and offset are restored.
                adapter.setCellSelectedItemCdMls(selectedCdMls)
                cellList!!.adapter = adapter

                val mLayoutManager = cellList!!.layoutManager as LinearLayoutManager
                mLayoutManager.scrollToPositionWithOffset(firstVisibleItem, offset)
            }
        } else {
            VPLog.d(_TAG,"selectedPileOfListings is null")
        }
    }

    private fun showDetailsTable() {
        val logTag = _TAG
        VPLog.d(logTag,"--- Start showDetailsTable ---")

        // Only tablets track the detail state. In landscape the list slides in beside the detail.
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

    private fun hideDetailsTable() {
        VPLog.d(_TAG,"--- Start hideDetailsTable ---")

        if (resources.getBoolean(R.bool.is_tablet)) {
            if (detailShowing) {
                // On a tablet, an open detail is closed through the back action.
                onBackPressed()
            }
        }

        detailShowing = false
        // Hiding the detail also clears multi-pin mode and the selection, so the table goes back
        // to all listings.
        multiPinSelection = false
        selectedPileOfListings = listings
        selectedCdMls = null
    }

    fun showListingDetail(listing: HashMap<String, Any>)
    {
        VPLog.d(_TAG,"--- Start showListingDetail ---")
        // The detail receives the full listings list, not the selected pile, along with the tapped
        // listing's MLS number.
        launchTabletWithListingsArray(listings, HashMapHelper.getString(listing,"L_CD_MLS"))
    }

    private fun updateButtonColors() {
        VPLog.d(_TAG,"--- Start updateListingTablePresence ---")

        // Every button not currently selected is blue. Stats is never highlighted, and Draw is
        // highlighted only while drawing.
        val tintOff = Color.rgb(0,0,255)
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

    companion object {
        private val _TAG: String = SearchActivity::class.java.simpleName
    }
}
