/*
 * Turns the subject-screen save into a plain no-argument function. The class keeps the coroutine
 * scope, the view model, the Compose State holders for the edited subject fields and a completion
 * callback. Each call starts subjectScreenSaveListing in a new coroutine on the IO dispatcher. The
 * State holders themselves are passed on, not their values, so the fields are read when the save
 * runs rather than when this object is built.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Implementing () -> Unit lets an instance be passed anywhere a no-argument lambda is expected,
 * such as a click handler, while the many State arguments are captured once at construction.
 */
class SubjectScreenLaunchSave(
    private val coroutineScope: CoroutineScope,
    private val subjectScreenViewModel: CMASubjectScreenViewModel,
    private val cdCMA: State<String>,
    private val listing: State<Async<Property>>,
    private val L_ADDRPREDIR: State<String>,
    private val L_ADDRSTREETNAME: State<String>,
    private val L_CD_SCHOOLDIST: State<String>,
    private val L_LISTING_PRICE: State<String>,
    private val L_LISTING_TAXES: State<String>,
    private val L_LISTINGCITY: State<String>,
    private val L_LISTINGSTATE: State<String>,
    private val L_LISTINGZIP: State<String>,
    private val LDID_I5NT: State<String>,
    private val LDID_I7NT: State<String>,
    private val LL_NO_ACRES_TOTAL: State<String>,
    private val centerMapView: State<LatLng>,
    private val LS_AMT_FIN_EXPOSED: State<String>,
    private val LS_AMT_STRUCT_SQFT_ACT: State<String>,
    private val LS_NO_BEDROOMS: State<String>,
    private val LS_SQFT_PRICE: State<String>,
    private val onDoneClick: () -> Unit,
) : () -> Unit {
    /**
     * Each invocation starts a separate save, so two quick calls send two requests.
     */
    override operator fun invoke() {
        launchSave()
    }

    // Saves the subject listing on the IO dispatcher
    private fun launchSave() {
        // The returned Job is not kept. The coroutine is tied to coroutineScope, so cancelling
        // that scope also cancels a save in progress.
        coroutineScope.launch(MyDispatchers.IO) {
            // This call suspends until the save flow completes, and only then does the launched
            // coroutine finish.
            subjectScreenSaveListing(
                model = subjectScreenViewModel,
                cdCMA = cdCMA,
                listing = listing,
                L_ADDRPREDIR = L_ADDRPREDIR,
                L_ADDRSTREETNAME = L_ADDRSTREETNAME,
                L_CD_SCHOOLDIST = L_CD_SCHOOLDIST,
                L_LISTING_PRICE = L_LISTING_PRICE,
                L_LISTING_TAXES = L_LISTING_TAXES,
                L_LISTINGCITY = L_LISTINGCITY,
                L_LISTINGSTATE = L_LISTINGSTATE,
                L_LISTINGZIP = L_LISTINGZIP,
                LDID_I5NT = LDID_I5NT,
                LDID_I7NT = LDID_I7NT,
                LL_NO_ACRES_TOTAL = LL_NO_ACRES_TOTAL,
                centerMapView = centerMapView,
                LS_AMT_FIN_EXPOSED = LS_AMT_FIN_EXPOSED,
                LS_AMT_STRUCT_SQFT_ACT = LS_AMT_STRUCT_SQFT_ACT,
                LS_NO_BEDROOMS = LS_NO_BEDROOMS,
                LS_SQFT_PRICE = LS_SQFT_PRICE,
                onDoneClick = onDoneClick
            )

        }
    }
}
