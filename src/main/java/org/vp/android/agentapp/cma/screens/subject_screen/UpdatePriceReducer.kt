package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success
import kotlin.jvm.internal.Ref
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

/**
 * Each Ref is read through element only when invoke runs, not at construction, so a write to a ref
 * between creating and running the reducer is what ends up stored.
 */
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
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        // The flag in updatedPriceCell is always true here; state fields not named below keep
        // their previous values.
        return state.copy(
            subjectListingDetails = Success(updatedSubjectListing),
            updatedPriceCell = (updatedCell to true),
            addrPredir = addrPredir.element,
            addrStreetName = addrStreetName.element,
            cdSchoolDist = cdSchoolDist.element,
            listingPrice = listingPrice.element,
            listingTaxes = listingTaxes.element,
            listingCity = listingCity.element,
            listingState = listingState.element,
            listingZip = listingZip.element,
            didI5nt = didI5nt.element,
            didI7nt = didI7nt.element,
            noAcresTotal = noAcresTotal.element,
            amtFinExposed = amtFinExposed.element,
            amtStructSqftAct = amtStructSqftAct.element,
            noBedrooms = noBedrooms.element,
            sqftPrice = sqftPrice.element
        )
    }
}
