/*
 * Builds the state after a price edit. The new listing goes into subjectListing as a Success, and
 * showPriceDialog becomes the edited cell paired with true. Fifteen listing fields are taken from
 * mutable Ref.ObjectRef holders. Each holder's element is read only when invoke runs, not when the
 * reducer is built. A caller can still change a holder after construction, and the state gets
 * whatever value the holder has at invoke time.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success
import kotlin.jvm.internal.Ref
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class UpdatePriceReducer(
    private val updatedCell: CELLS,
    private val updatedSubjectListing: Property,
    private val listingPrice: Ref.ObjectRef<String>,
    private val listingTaxes:  Ref.ObjectRef<String>,
    private val noBedrooms:  Ref.ObjectRef<String>,
    private val didI5nt:  Ref.ObjectRef<String>,
    private val didI7nt:  Ref.ObjectRef<String>,
    private val noAcresTotal: Ref.ObjectRef<String>,
    private val sqftPrice: Ref.ObjectRef<String>,
    private val addrPredir: Ref.ObjectRef<String>,
    private val addrStreetName: Ref.ObjectRef<String>,
    private val cdSchoolDist: Ref.ObjectRef<String>,
    private val listingCity: Ref.ObjectRef<String>,
    private val listingState: Ref.ObjectRef<String>,
    private val listingZip: Ref.ObjectRef<String>,
    private val amtFinExposed:  Ref.ObjectRef<String>,
    private val amtStructSqftAct:  Ref.ObjectRef<String>
):(CMASubjectScreenState) -> CMASubjectScreenState {
    /**
     * Each holder feeds the state field with the matching name, such as listingPrice to
     * L_LISTING_PRICE and didI5nt to LDID_I5NT. All holders share one type, so a holder passed in
     * the wrong position compiles and lands in the wrong field.
     */
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        // The state keeps the String values read from the holders, not the holders themselves.
        return state.copy(
            subjectListing = Success(updatedSubjectListing),
            showPriceDialog = (updatedCell to true),
            L_ADDRPREDIR = addrPredir.element,
            L_ADDRSTREETNAME = addrStreetName.element,
            L_CD_SCHOOLDIST = cdSchoolDist.element,
            L_LISTING_PRICE = listingPrice.element,
            L_LISTING_TAXES = listingTaxes.element,
            L_LISTINGCITY = listingCity.element,
            L_LISTINGSTATE = listingState.element,
            L_LISTINGZIP = listingZip.element,
            LDID_I5NT = didI5nt.element,
            LDID_I7NT = didI7nt.element,
            LL_NO_ACRES_TOTAL = noAcresTotal.element,
            LS_AMT_FIN_EXPOSED = amtFinExposed.element,
            LS_AMT_STRUCT_SQFT_ACT = amtStructSqftAct.element,
            LS_NO_BEDROOMS = noBedrooms.element,
            LS_SQFT_PRICE = sqftPrice.element
        )
    }
}
