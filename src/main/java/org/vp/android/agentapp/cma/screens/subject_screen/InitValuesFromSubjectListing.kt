package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.Ref

/**
 * Holds references, not values. Each element is read only when invoke runs, so writes to the refs
 * before then are picked up.
 */
class InitValuesFromSubjectListing(
    private val addrPredir: Ref.ObjectRef<String>,
    private val addrStreetName: Ref.ObjectRef<String>,
    private val cdSchoolDist: Ref.ObjectRef<String>,
    private val listingPrice: Ref.ObjectRef<String>,
    private val listingTaxes: Ref.ObjectRef<String>,
    private val listingCity: Ref.ObjectRef<String>,
    private val listingState: Ref.ObjectRef<String>,
    private val listingZip: Ref.ObjectRef<String>,
    private val didI5nt: Ref.ObjectRef<String>,
    private val didI7nt: Ref.ObjectRef<String>,
    private val llNoAcresTotal: Ref.ObjectRef<String>,
    private val lsAmtFinExposed: Ref.ObjectRef<String>,
    private val lsAmtStructSqftAct: Ref.ObjectRef<String>,
    private val lsNoBedrooms: Ref.ObjectRef<String>,
    private val lsSqftPrice: Ref.ObjectRef<String>
): (CMASubjectScreenState) -> CMASubjectScreenState {
    /**
     * didI5nt and didI7nt set d5Int and d7Int. The parameter names differ from the state fields
     * they fill.
     */
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(
            addrPredir = addrPredir.element,
            addrStreetName = addrStreetName.element,
            cdSchoolDist = cdSchoolDist.element,
            listingPrice = listingPrice.element,
            listingTaxes = listingTaxes.element,
            listingCity = listingCity.element,
            listingState = listingState.element,
            listingZip = listingZip.element,
            d5Int = didI5nt.element,
            d7Int = didI7nt.element,
            llNoAcresTotal = llNoAcresTotal.element,
            lsAmtFinExposed = lsAmtFinExposed.element,
            lsAmtStructSqftAct = lsAmtStructSqftAct.element,
            lsNoBedrooms = lsNoBedrooms.element,
            lsSqftPrice = lsSqftPrice.element
        )
    }
}
