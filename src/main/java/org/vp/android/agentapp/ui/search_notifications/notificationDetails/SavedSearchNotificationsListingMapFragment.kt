/*
 * Shows the listings of a saved-search notification as markers on a Google Map. The child map
 * fragment delivers the map asynchronously, and after a one-second pause the camera moves to
 * default bounds. The fragment then watches the activity-scoped notification id and fetches that
 * notification through the fragment-scoped view model. The fetched response is copied back to the
 * shared view model, while the state of the map points drives the progress bar, the markers or an
 * error dialog. Each marker's tag holds its index in the points list, which the click listener
 * uses to find the matching point.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.mocking.MockableMavericksView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.vp.android.agentapp.common.helpers.MapHelper
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.dataModule.model.request.FetchNotificationRequest
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.databinding.FragmentMapBinding
import org.vp.android.agentapp.ui.base.BaseFragment
import org.vp.android.agentapp.utls.CommonUtils

import timber.log.Timber

class SavedSearchNotificationsListingMapFragment : BaseFragment(),OnMapReadyCallback, MockableMavericksView {
    private val notificationDetailsViewModel: NotificationDetailsViewModel by fragmentViewModel()
    /**
     * Scoped to the activity, so other fragments share it: it supplies the notification id that
     * starts each fetch and receives the fetched response.
     */
    private val notificationsListingsViewModel: NotificationListingsDataViewModel by activityViewModel()

    lateinit var binding: FragmentMapBinding
    var mMap: GoogleMap? = null
    /**
     * Set only by newInstance; the fetch reads the id from the shared activity state, not from
     * this field.
     */
    var notificationId: String? = null
    private val TAG = "SavedSearchNotificationsListingMapFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(TAG).v("onViewCreated()")
    }

    override fun myOnActivityCreated(savedInstanceState: Bundle?) {
        super.myOnActivityCreated(savedInstanceState)
        binding.ivFindLocation.visibility = View.GONE
        Timber.tag(TAG).v("onActivityCreated()")
        initView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        Timber.tag(TAG).v("onMapReady()")
        //When GoogleMap is ready wait for 1 second before setting up the map
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            mMap = googleMap
            setupMap()
        }
    }

    private fun setupMap() {
        CommonUtils.throttleFirst<Unit>(coroutineScope = lifecycleScope) {

        }
        Timber.tag(TAG).v("setupMap()")
        // Padding of 25dp left and right, 50dp top and 0 bottom keeps controls and camera fits
        // clear of the edges.
        mMap?.setPadding(
            VPUtil.dpToPx(25, resources),
            VPUtil.dpToPx(50, resources),
            VPUtil.dpToPx(25, resources), 0
        )
        /* Check location permission */
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //Enable my location
            mMap?.isMyLocationEnabled = true
        }
        // The blue location dot appears only with fine-location permission, but the built-in
        // button is hidden either way.
        mMap?.uiSettings?.isMyLocationButtonEnabled = false

        //Show default bounds on map
        mMap?.moveCamera(MapHelper.buildLatLngBoundsForMap(requireContext(), VPUtil.getDefaultBounds()))

        // Each emitted notificationId starts a fetch. The collection begins only once the map is
        // set up, so no fetch runs before the map exists.
        lifecycleScope.launch(MyDispatchers.IO) {
            notificationsListingsViewModel.onEach (NotificationListingDataState::notificationId){ it ->
                notificationDetailsViewModel.fetchNotification(FetchNotificationRequest(cd_SearchNotificationID = it))
            }
        }

    }

    private fun setupListenrs(state: NotificationDetailsState) {


        // The tag is the index assigned when the marker was drawn, and a missing tag falls back to
        // 0. If points is null the bound becomes -1, so no lookup happens. With 3 points, tag 2
        // passes because 2 < 3, and tag 3 is skipped. Returning true consumes the click.
        mMap?.setOnMarkerClickListener { marker ->
            val position: Int = marker.tag?.toString()?.toInt()
                ?: 0
            val points = state.mapPoints()
            if (position < points?.size ?: -1) {
                val currentPoint = points?.get(position)
                currentPoint?.isBubble()

            }
            true
        }
    }

    private fun initView() {
        val mapFragment = childFragmentManager.findFragmentById(binding.mapFragment.id) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        // Any state other than success yields null, so an empty FetchNotificationResponse is
        // pushed instead.
        notificationDetailsViewModel.onEach(NotificationDetailsState::notificationResponse){ async ->
            notificationsListingsViewModel.updateResponse(async() ?: FetchNotificationResponse())
        }

        notificationDetailsViewModel.onEach(NotificationDetailsState::mapPoints) { async ->
            when (async) {
                is Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is Success -> {
                    binding.progressBar.visibility = View.GONE

                    // Clearing first keeps markers from an earlier result off the map.
                    mMap?.clear()
                    async().forEachIndexed { index, element ->
                        element.marker?.iconRes?.let {
                            mMap?.let {
                                val m = it.addMarker(
                                    MarkerOptions()
                                        .position(element.marker?.latLng!!)
                                        .icon(BitmapDescriptorFactory.fromBitmap(element.marker?.iconRes!!))
                                )
                                m?.tag = index
                            }
                        }
                    }
                }
                is Fail -> {
                    binding.progressBar.visibility = View.GONE
                    showErrorDialog(async.error.message  ?: "")
                }
                else -> {}
            }
        }
    }


    /**
     * Mavericks calls this on each state change, so the listener is reinstalled with the newest
     * state and clicks see the current points.
     */
    override fun invalidate(): Unit = withState(notificationDetailsViewModel) {
        this.setupListenrs(it)
    }


    companion object {
        fun newInstance(notificationId : String): SavedSearchNotificationsListingMapFragment {
            val fragment = SavedSearchNotificationsListingMapFragment()
            fragment.notificationId = notificationId
            return fragment
        }
    }

}
