/*
 * Builds a save request for the subject listing and sends it through the view model, then waits on
 * the resulting flow. The request is filled from the current values of the screen's State holders
 * and from the loaded listing. The edited text fields are copied as they are, and the map center
 * gives latitude and longitude. The MLS code, net sheet id and net sheet JSON come from the loaded
 * listing. When the flow emits Success, the completion callback runs on the main dispatcher.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.vp.android.agentapp.dataModule.model.request.cma.SaveSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Must be called from a coroutine. It returns only after the flow from saveSubjectListing
 * completes, not after the first emission.
 */
suspend fun subjectScreenSaveListing(
    model:CMASubjectScreenViewModel,
    cdCMA: State<String>,
    listing: State<Async<Property?>>,
    L_ADDRPREDIR: State<String>,
    L_ADDRSTREETNAME: State<String>,
    L_CD_SCHOOLDIST: State<String>,
    L_LISTING_PRICE: State<String>,
    L_LISTING_TAXES: State<String>,
    L_LISTINGCITY: State<String>,
    L_LISTINGSTATE: State<String>,
    L_LISTINGZIP: State<String>,
    LDID_I5NT: State<String>,
    LDID_I7NT: State<String>,
    LL_NO_ACRES_TOTAL: State<String>,
    centerMapView: State<LatLng>,
    LS_AMT_FIN_EXPOSED: State<String>,
    LS_AMT_STRUCT_SQFT_ACT: State<String>,
    LS_NO_BEDROOMS: State<String>,
    LS_SQFT_PRICE: State<String>,
    onDoneClick: () -> Unit,
) {
    // Missing MLS code or net sheet id become empty strings. If the listing holds no value,
    // NETSHEET is encoded from null, which gives the JSON text null.
    val data = SaveSubjectListingRequest(
        cdCMA = cdCMA.value ?: "",
        cdMLS = listing.value()?.cd_MLS?:"",
        CMANS_CD_NETSHEET = listing.value()?.netSheet?.CMANS_CD_NETSHEET ?: "",
        L_ADDRPREDIR = L_ADDRPREDIR.value,
        L_ADDRSTREETNAME = L_ADDRSTREETNAME.value,
        L_CD_SCHOOLDIST = L_CD_SCHOOLDIST.value ,
        L_LISTING_PRICE = L_LISTING_PRICE.value ,
        L_LISTING_TAXES = L_LISTING_TAXES.value ,
        L_LISTINGCITY = L_LISTINGCITY.value ,
        L_LISTINGSTATE = L_LISTINGSTATE.value ,
        L_LISTINGZIP = L_LISTINGZIP.value ,
        LDID_I5NT = LDID_I5NT.value,
        LDID_I7NT = LDID_I7NT.value,
        LL_NO_ACRES_TOTAL = LL_NO_ACRES_TOTAL.value,
        LL_RES_LAT = centerMapView.value.latitude,
        LL_RES_LONG = centerMapView.value.longitude,
        LS_AMT_FIN_EXPOSED = LS_AMT_FIN_EXPOSED.value,
        LS_AMT_STRUCT_SQFT_ACT = LS_AMT_STRUCT_SQFT_ACT.value,
        LS_NO_BEDROOMS = LS_NO_BEDROOMS.value,
        LS_SQFT_PRICE = LS_SQFT_PRICE.value,
        NETSHEET = Json.encodeToString(listing.value()?.netSheet),
    )
        // With collectLatest, a new emission cancels any block still running for the previous one.
        // Emissions other than Success are ignored, so a failed save never calls onDoneClick. A
        // flow that emits Success more than once calls it each time.
        model.saveSubjectListing(data)
            .collectLatest { async ->
                if (async is Success) {
                    // The completion callback touches the UI, so run it on the main dispatcher
                    withContext(MyDispatchers.main) {
                        // withContext suspends the collector until the callback returns on the
                        // main dispatcher.
                        onDoneClick()
                    }
                }
            }
}
