/*
 * Turns a CMA properties response into map screen state: section cells become MLS ids and price
 * markers, and a comma-separated polygon string becomes a list of coordinates. Both suspend
 * methods parse on the IO dispatcher, then switch to Main to call setState. Each of them replaces
 * only its own fields of CMAMapScreenState, so they can be called in either order. Tab selection
 * and a recompose key are plain state updates.
 */
package org.vp.android.agentapp.cma.screens.map

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.google.android.gms.maps.model.LatLng
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.SECTIONS
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.utls.ImageUtils
import org.vp.android.agentapp.utls.UIVPMarker
import java.util.UUID

class CMAMapScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: CMAMapScreenState,
    val cmaRepository: CMARepository,
    val prefs: Prefs,
    private val imageUtils: ImageUtils
) :
    MavericksViewModel<CMAMapScreenState>(initialState = initialState) {
    /**
     * Hilt builds the view model through this assisted factory, passing the initial state that
     * Mavericks supplies.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CMAMapScreenViewModel, CMAMapScreenState> {
        override fun create(state: CMAMapScreenState): CMAMapScreenViewModel
    }

    companion object : MavericksViewModelFactory<CMAMapScreenViewModel, CMAMapScreenState> by HiltMavericksViewModelFactory(
        CMAMapScreenViewModel::class.java
    )

    suspend fun setCMAPropertiesResponse(response: CMAPropertiesResponse) {
        withContext(MyDispatchers.IO) {
            // A null SECTIONS or a section with null CELLS adds nothing, so an empty response
            // clears listings and markers rather than failing.
            val listings =
                response.SECTIONS?.flatMap { section: SECTIONS ->
                    section.CELLS ?: emptyList()
                }
                    ?: emptyList()
            // Markers are built in the same order as listings, so index i of markers belongs to
            // index i of the stored MLS ids.
            val markers = listings.map {
                getMarker(it)
            }
            withContext(MyDispatchers.Main) {
                setState {
                    copy(
                        listings = listings.map { listing: LightCELL ->
                            listing.cd_MLS ?: ""
                        },
                        markers = markers
                    )
                }
            }
        }
    }

    // Marker icon shows the listing's sign together with its formatted price.
    private fun getMarker(listing: LightCELL): UIVPMarker {
        return UIVPMarker().apply {
            // Prefixes the listing's sign value to form the image name passed to drawTextOnImage.
            val sign = "sign_${listing.sign}"

            // A missing or non-numeric latitude or longitude becomes 0.0, so such a listing is
            // placed at 0,0 instead of being skipped.
            latLng =
                LatLng(listing.LL_RES_LAT?.toDoubleOrNull() ?: 0.0, listing.LL_RES_LONG?.toDoubleOrNull() ?: 0.0)

            iconRes = imageUtils.drawTextOnImage(sign, VPUtil.SIFormat(listing.L_LISTING_PRICE_UNFORMATTED),
                LatLng(listing.LL_RES_LAT?.toDoubleOrNull() ?: 0.0,
                    listing.LL_RES_LONG?.toDoubleOrNull() ?: 0.0))

            // A null MLS id becomes an empty string, matching the id stored in listings.
            cdMLS = listing.cd_MLS ?: ""
        }

    }


    suspend fun updatePolygon(cmaPropertiesResponse: CMAPropertiesResponse) {
        withContext(MyDispatchers.IO) {
            // A null POLYGON skips parsing and stores an empty coordinate list.
            val polygonPointsString = cmaPropertiesResponse.env?.POLYGON
            val polygonPointsList = polygonPointsString?.split(",")
            val polygonPointsLatLngList = mutableListOf<LatLng>()
            // The polygon string is a flat "lat,lng,lat,lng,..." list
            if (polygonPointsList != null) {
                // Stepping by 2 up to size - 1 drops a trailing unpaired value: with five values,
                // i takes 0 and 2, which gives two points. A blank string splits into one element,
                // so no points are made.
                for (i in 0 until polygonPointsList.size - 1 step 2) {
                    polygonPointsLatLngList.add(
                        LatLng(
                            polygonPointsList[i].toDoubleOrNull() ?: 0.0,
                            polygonPointsList[i + 1].toDoubleOrNull() ?: 0.0
                        )
                    )
                }
            }
            withContext(MyDispatchers.Main) {
                setState {
                    copy(
                        polygonCoordinates = polygonPointsLatLngList
                    )
                }
            }
        }
    }

    fun updateSelectedTabIndex(selectedTabIndex: Int) {
        setState {
            copy(
                selectedTabIndex = selectedTabIndex
            )
        }
    }

    /**
     * A fresh random UUID makes every call change the state, even when nothing else changed.
     */
    fun updateRecomposeKey() {
        setState { copy(recomposeKey = UUID.randomUUID().toString()) }
    }
}
