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
 * Each State is read once, when the request is built. Edits made after that point are not part of
 * this save.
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
    // netSheetModel is encoded from null, which gives the JSON text null.
    val data = SaveSubjectListingRequest(
        cdCMA = cdCMA.value ?: "",
        cdMLS = listing.value()?.cd_MLS?:"",
        cmansCdNetsheet = listing.value()?.netSheet?.CMANS_CD_NETSHEET ?: "",
        lAddrPredir = L_ADDRPREDIR.value,
        lAddrStreetName = L_ADDRSTREETNAME.value,
        lCdSchoolDist = L_CD_SCHOOLDIST.value ,
        lListingPrice = L_LISTING_PRICE.value ,
        lListingTaxes = L_LISTING_TAXES.value ,
        lListingCity = L_LISTINGCITY.value ,
        lListingState = L_LISTINGSTATE.value ,
        lListingZip = L_LISTINGZIP.value ,
        ldDidI5nt = LDID_I5NT.value,
        ldDidI7nt = LDID_I7NT.value,
        llNoAcresTotal = LL_NO_ACRES_TOTAL.value,
        latitude = centerMapView.value.latitude,
        longitude = centerMapView.value.longitude,
        lsAmtFinExposed = LS_AMT_FIN_EXPOSED.value,
        lsAmtStructSqftAct = LS_AMT_STRUCT_SQFT_ACT.value,
        lsNoBedrooms = LS_NO_BEDROOMS.value,
        lsSqftPrice = LS_SQFT_PRICE.value,
        netSheetModel = Json.encodeToString(listing.value()?.netSheet),
    )
        // Every Success emission calls onDoneClick. Other states, including failures, call
        // nothing. Collection lasts until the flow completes.
        model.saveSubjectListing(data)
            .collectLatest { async ->
                if (async is Success) {
                    // The completion callback touches the UI, so run it on the main dispatcher
                    withContext(MyDispatchers.main) {
                        onDoneClick()
                    }
                }
            }
}
