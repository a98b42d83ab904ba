/*
 * Holds the immutable Mavericks state for a CMA subject-property screen. The Async fields track
 * the loading, success or failure of fetching, saving and deleting the subject listing and of the
 * tax-data check. Boolean flags and Pair fields control which dialogs are open; in each Pair, the
 * first element holds the cell being edited and the second holds whether its dialog shows.
 * Uppercase string fields hold cell values keyed by cell ID, and the price, taxes and square-foot
 * price fields start at "0".
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.google.android.gms.maps.model.LatLng
import kotlin.Pair
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.CanUseTaxDataResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

/**
 * Every parameter has a default, so the no-argument constructor gives the starting state: nothing
 * loaded, no dialog or map shown, the first tabs selected, and the map centered on the center of
 * VPUtil.getDefaultBounds(). Because every field is val, changes are made by copying.
 */
data class CMASubjectScreenState(
    val cdCMA: String? = null,
    val subjectListing: Async<Property> = Uninitialized,
    val canUseTextData: Async<CanUseTaxDataResponse> = Uninitialized,
    val deleteSubjectListingResponse: Async<OkResponse> = Uninitialized,
    val saveSubjectListingResponse: Async<Property> = Uninitialized,
    val showSubjectMainDialog: Boolean = false,
    val showNetSheetActionsMainDialog: Boolean = false,
    val selectedTabIndex: Int = 0,
    val showAddressDialog: Pair<CELLS?, Boolean> = Pair(null, false),
    val showPriceDialog: Pair<CELLS?, Boolean> = Pair(null, false),
    val showDeleteSubjectDialog: Boolean = false,
    val showMapView: Boolean = false,
    val mapSatelliteTabIndex: Int = 0,
    val centerMapView: LatLng = VPUtil.getDefaultBounds().center,
    val showNetSheetValueDialog: Pair<NetSheetCELL?, Boolean> = Pair(null, false),
    // CELL ID to Value
    val L_ADDRPREDIR: String = "",
    val L_ADDRSTREETNAME: String = "",
    val L_CD_SCHOOLDIST: String = "",
    val L_LISTING_PRICE: String = "0",
    val L_LISTING_TAXES: String = "0",
    val L_LISTINGCITY: String = "",
    val L_LISTINGSTATE: String = "",
    val L_LISTINGZIP: String = "",
    val LDID_I5NT: String = "",
    val LDID_I7NT: String = "",
    val LL_NO_ACRES_TOTAL: String = "",
    val LS_AMT_FIN_EXPOSED: String = "",
    val LS_AMT_STRUCT_SQFT_ACT: String = "",
    val LS_NO_BEDROOMS: String = "",
    val LS_SQFT_PRICE: String = "0"
) : MavericksState {}
