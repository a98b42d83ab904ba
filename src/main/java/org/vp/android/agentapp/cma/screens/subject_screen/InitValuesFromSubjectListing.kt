/*
 * Copies fifteen listing values from mutable holder objects into the matching fields of screen
 * state in one update.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.Ref

/**
 * Each Ref.ObjectRef is read only when invoke runs, so values assigned to the holders after
 * construction are the ones that reach state.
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
     * Each holder maps to exactly one state field. Fields not listed here keep their current
     * values.
     */
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(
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
            LL_NO_ACRES_TOTAL = llNoAcresTotal.element,
            LS_AMT_FIN_EXPOSED = lsAmtFinExposed.element,
            LS_AMT_STRUCT_SQFT_ACT = lsAmtStructSqftAct.element,
            LS_NO_BEDROOMS = lsNoBedrooms.element,
            LS_SQFT_PRICE = lsSqftPrice.element
        )
    }
}
