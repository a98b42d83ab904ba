package org.vp.android.agentapp.listingsearch.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.helpers.AnimationHelper
import org.vp.android.agentapp.common.helpers.MapHelper
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.models.RecentSearch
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
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager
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
		private lateinit var _TAG: String
	}

	private var mMap: GoogleMap? = null
	private var drawnPolygon: Polygon? = null
	private var drawnPolylines: ArrayList<Polyline>? = null
	// FIXME: enum
	private var selectedViewType: Int = 0 // 0 is map, 1 is list, 2 is gallery
	private var detailShowing: Boolean = false
	private var drawing: Boolean = false
	private var drawCanvas: View? = null
	private var drawPoints: ArrayList<LatLng>? = null
	private var cellList: RecyclerView? = null

	private var listings: ArrayList<HashMap<String, Any?>> = ArrayList()
	private var mLastLocation: Location? = null
	private var autoLocate: Boolean = false
	private var selectedPileOfListings: ArrayList<HashMap<String, Any?>> = ArrayList()
	private var recentSearchDate: Date? = null
	private var recentSearchMap: HashMap<String, Any?>? = null
	private var recentSearchName: String? = null
	private var shouldRunSavedSearch: Boolean = false
	private var markerMap: HashMap<Marker, MapPoint>? = null
	private var bubbleMap: HashMap<Marker, MapCountBubble>? = null
	private var savedMapCenter: LatLng? = null
	private var savedMapZoom: Float = 0.0f


	///////////////////////// GOOGLE MAPS STUFF //////////////////////////////

	override fun onMapReady(googleMap: GoogleMap) {
		mMap = googleMap
		mMap?.setPadding(VPUtil.dpToPx(25, resources), VPUtil.dpToPx(50, resources), VPUtil.dpToPx(25, resources), 0)
		// Enabling the my-location layer without the fine-location permission throws, hence the
		// check.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mMap?.isMyLocationEnabled = true
		}
		mMap?.uiSettings?.isMyLocationButtonEnabled = false

		// While a saved search is pending, the stored camera and auto-locate are ignored and the
		// map starts on the default bounds.
		if (!shouldRunSavedSearch) {
			if (savedMapCenter != null) {
				mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(savedMapCenter!!, savedMapZoom))
				// The saved camera is used once; clearing it stops a later onMapReady from
				// restoring it again.
				savedMapCenter = null
				savedMapZoom = 0.0f
			} else {
				val bounds = MapHelper.buildLatLngBoundsForMap(this, VPUtil.getDefaultBounds())
				mMap?.moveCamera(bounds)
			}

			VPLog.d(_TAG, "onMapReady autoLocate: $autoLocate")
			if (autoLocate && mLastLocation != null) {
				// Cleared so the jump to the last known location happens only once.
				autoLocate = false
				VPLog.d(_TAG, "moving to mLastLocation")
				val destination = LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude)
				moveMapToLocation(destination, 16.0f)
			}
		} else {
			val bounds = MapHelper.buildLatLngBoundsForMap(this, VPUtil.getDefaultBounds())
			mMap?.moveCamera(bounds)
		}

		mMap?.setOnCameraChangeListener { _ ->
			VPLog.d(_TAG, "--- Start onCameraChange ---")
			// Camera moves do not search while a saved search runs; drawcircleClicked resets the
			// flag.
			if (!shouldRunSavedSearch) {
				search()
			} else {
				VPLog.d(_TAG, "running saved search, skipping camera change search")
			}
		}

		mMap?.setOnMarkerClickListener { marker ->
			if (markerMap != null && markerMap!!.containsKey(marker)) {
				val point = markerMap!![marker]!!
				val l_cD_MLS: String
				// A pile opens with its first listing selected; a single point selects itself
				// within the full result list.
				if (point.list.size > 1) {
					selectedPileOfListings = point.list
					l_cD_MLS = HashMapHelper.getString(selectedPileOfListings[0], "L_CD_MLS")
				} else {
					selectedPileOfListings = listings
					l_cD_MLS = point.cD_MLS
				}
				reloadData()
				// The detail view always receives the full listings and opens at the first listing
				// of the tapped point.
				launchTabletWithListingsArray(listings, HashMapHelper.getString(point.list[0] as HashMap<String, Any?>, "L_CD_MLS"))


				if (resources.getBoolean(R.bool.is_tablet)) {
					VPLog.d(_TAG, "is_tablet = true")
					// The map view has no list, so it switches to list view for the selected row
					// to show.
					if (selectedViewType == 0) {
						selectedViewType = 1
					}
					updateListingTablePresence()
					var index = -1
					val adapter = cellList!!.adapter as CellAdapter?
					if (adapter != null) {
						for ((dataindex, hashMap) in adapter.objects.withIndex()) {
							if (HashMapHelper.getString(hashMap, "L_CD_MLS") == l_cD_MLS) {
								index = dataindex
								break
							}
						}
						adapter.setCellSelectedItemPosition(index)
					} else {
						VPLog.w(_TAG, "mAdapter is null")
					}

					// Scrolls only when the listing was found in the adapter; -1 means it was not.
					if (index > -1) {
						(cellList?.layoutManager as LinearLayoutManager?)?.scrollToPosition(index)
					}
				}
			} else if (bubbleMap != null && bubbleMap!!.containsKey(marker)) {
				val position = marker.position
				countBubbleTap(position)
			}

			// Returning true consumes the tap, so the map shows no info window and does not
			// recenter on the marker.
			true
		}
	}

	private fun updateRecentSearches() {
		VPLog.d(_TAG, "--- Start updateRecentSearches ---")
		if (recentSearchMap != null && recentSearchDate != null && recentSearchName != null) {
			val savedSearches = VPAppManager.getInstance().recentSearches
			// The map is passed by reference, so searchIsInSearches strips its keys before it is
			// saved: the stored JSON never holds criteria, resolution, SORT or counts, and polygon
			// searches also lose their LL_RES bounds.
			if (!searchIsInSearches(recentSearchMap ?: HashMap(), savedSearches)) {
				val rs = RecentSearch()
				rs.setDate(recentSearchDate)
				rs.setName(recentSearchName)
				rs.search = JSONObject(recentSearchMap as Map<*, *>).toString()
				VPLog.d(_TAG, "We're going to save ${rs.search}")
				rs.save()
			}
		} else {
			VPLog.d(_TAG, "We already have this search, so we're not going to save it")
		}

		pruneRecentSearches()
	}

	private fun pruneRecentSearches() {
		VPLog.d(_TAG, "--- Start pruneRecentSearches ---")
		val savedSearches = VPAppManager.getInstance().recentSearches
		// Keeps the first five entries in the order recentSearches returns them and deletes every
		// one after index 4; with five or fewer nothing is deleted.
		if (savedSearches.size > 5) {
			for (index in 5 until savedSearches.size) {
				val searchToDelete = savedSearches[index]
				searchToDelete.delete()
			}
		}
	}

	private fun searchIsInSearches(currentSearch: HashMap<String, Any?>, searches: ArrayList<RecentSearch>): Boolean {
		VPLog.d(_TAG, "--- Start searchIsInSearches ---")

		// A polygon defines the area itself, so the bounding-box keys are dropped and two polygon
		// searches match even when their viewports differ.
		if (currentSearch.containsKey("POLYGON")) {
			currentSearch.remove("LL_RES_LAT_HIGH")
			currentSearch.remove("LL_RES_LAT_LOW")
			currentSearch.remove("LL_RES_LONG_HIGH")
			currentSearch.remove("LL_RES_LONG_LOW")
		}

		// These keys are left out of the comparison, so searches that differ only in sort,
		// resolution or counts count as duplicates.
		currentSearch.remove("criteria")
		currentSearch.remove("resolution")
		currentSearch.remove("SORT")
		currentSearch.remove("counts")


		for (search in searches) {
			// Entries with no stored search, or JSON that fails to parse, are skipped rather than
			// ending the scan.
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

	private fun countBubbleTap(center: LatLng) {
		VPLog.d(_TAG, "--- Start countBubbleTap ---")

		if (mMap != null) {
			var zoom = mMap?.cameraPosition?.zoom ?: 0.0f
			VPLog.d(_TAG, "original zoom: $zoom")
			// Adds 2.1 zoom levels, so a tap at zoom 10 animates to 12.1; each level doubles the
			// scale, about 4.3 times closer.
			zoom += 2.1f
			VPLog.d(_TAG, "new zoom: $zoom")
			mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom))
		} else {
			VPLog.w(_TAG, "mMap is null")
		}
	}

	private fun launchTabletWithListingsArray(listingsArray: ArrayList<HashMap<String, Any?>>?, l_cD_MLS: String): Int {
		VPLog.d(_TAG, "--- Start launchTabletWithListingsArray ---")

		// Stays -1 when the array is null or no row has this L_CD_MLS.
		var index = -1
		for ((dataindex, hashMap) in (listingsArray ?: ArrayList()).withIndex()) {
			if (HashMapHelper.getString(hashMap, "L_CD_MLS") == l_cD_MLS) {
				index = dataindex
				break
			}
		}


		if (resources.getBoolean(R.bool.is_tablet)) {
			showDetailsTable()
			// In portrait the list and the detail pane don't both fit, so the list slides out.
			if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && cellList?.visibility == View.VISIBLE) {
				AnimationHelper.slideViewOutToLeft(this, cellList)
			}

			val fragment = ListingDetailFragment.newInstance(listingsArray, index)
			// Pops any earlier detail fragment, inclusive, so the back stack never holds more than
			// one under this tag.
			supportFragmentManager.popBackStack(ListingDetailFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
			supportFragmentManager
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_from_left, 0, 0, R.anim.slide_out_to_left)
					.replace(R.id.listing_detail_fragment_container, fragment, ListingDetailFragment::class.java.name)
					.addToBackStack(ListingDetailFragment::class.java.name)
					.commit()
			// Commits at once so the fragment is attached before doPreGetListing runs on it.
			supportFragmentManager.executePendingTransactions()
			fragment.doPreGetListing()
		} else {
			val intent = Intent(this, ListingDetailActivity::class.java)
			intent.putExtra("ARG_LISTING_INDEX", index)
			// The phone path puts only the index in the Intent; the listings go through the
			// SearchDataManager singleton.
			SearchDataManager.getInstance().setListingsArray(listingsArray)
			startActivity(intent)
			overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
		}

		return index
	}


	///////////////////////// ON CLICK STUFF //////////////////////////////


	private fun mapViewClicked() {
		VPLog.d(_TAG, "--- Start mapViewClicked ---")
		// Already on the map, nothing to do.
		if (selectedViewType == 0) return
		selectedViewType = 0
		hideDetailsTable()
		updateListingTablePresence()
	}

	private fun listViewClicked() {
		VPLog.d(_TAG, "--- Start listViewClicked ---")
		// Tapping the active list view again, with no detail open, returns to the map.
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
		// Same toggle as the list view: a second tap goes back to the map.
		if (selectedViewType == 2 && !detailShowing) {
			mapViewClicked()
			hideDetailsTable()
		} else {
			selectedViewType = 2
			hideDetailsTable()
			updateListingTablePresence()
		}
	}

	private fun drawcircleClicked() {
		VPLog.d(_TAG, "--- Start drawcircleClicked ---")

		// Ending draw mode clears the polygon, the polylines and the points, then searches the
		// visible area again.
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

			search()
		} else {
			drawing = true
			drawCanvas?.visibility = View.VISIBLE
			// Drawing happens over the map, so any list or gallery view is switched back to map.
			if (selectedViewType != 0) mapViewClicked()
		}
		updateButtonColors()
		// Any draw action leaves saved-search mode, so camera changes search again.
		shouldRunSavedSearch = false
	}

	private fun showStats() {
		VPLog.d(_TAG, "--- Start showStats ---")
		chartsClicked()
	}

	private var pb: View? = null

	fun chartsClicked() {
		VPLog.d(_TAG, "--- Start chartsClicked ---")
		suggestSearchName { response ->
			val s_result = response as String
			// Cancels earlier header-drawer requests so only the latest response opens the charts.
			VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("searchListings/headerDrawerNewStyle")

			if (StringHelper.isStringValid(s_result)) {
				recentSearchName = s_result
			}
			val args = HashMap(getSearchArgs())
			args["name"] = if (StringHelper.isStringValid(s_result)) s_result else "Listing Search"
			// Runs after "name" is set, so a "name" key from getSearchArgs() would replace it.
			args.putAll(getSearchArgs())
			VPAgentApiClient.getInstance().post(this@SearchActivity, "searchListings/headerDrawerNewStyle", args, pb, null) { response ->

				val x = response as HashMap<String, Any?>
				if (HashMapHelper.getBoolean(x, "IS_SUCCESSFUL")) {
					// Uses recentSearchName, which keeps an earlier name when the new suggestion
					// is not valid.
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
}
