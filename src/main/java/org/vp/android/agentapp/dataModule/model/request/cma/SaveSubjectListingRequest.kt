/*
 * Request carrying a subject listing's fields along with required cdCMA, cdMLS, CMANS_CD_NETSHEET
 * and NETSHEET strings. Every other field has a default.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

/**
 * Price, taxes and square-foot price default to "0" rather than empty, and coordinates are Doubles
 * defaulting to 0.0.
 */
class SaveSubjectListingRequest(
    val cdCMA: String,
    val cdMLS: String,
    val CMANS_CD_NETSHEET: String,
    val L_ADDRPREDIR: String="",
    val L_ADDRSTREETNAME: String="",
    val L_CD_SCHOOLDIST: String="",
    val L_LISTING_PRICE: String="0",
    val L_LISTING_TAXES: String="0",
    val L_LISTINGCITY: String="",
    val L_LISTINGSTATE: String="",
    val L_LISTINGZIP: String="",
    val LDID_I5NT: String="",
    val LDID_I7NT: String="",
    val LL_NO_ACRES_TOTAL: String="",
    val LL_RES_LAT: Double = 0.0,
    val LL_RES_LONG: Double = 0.0,
    val LS_AMT_FIN_EXPOSED: String="",
    val LS_AMT_STRUCT_SQFT_ACT: String="",
    val LS_NO_BEDROOMS: String="",
    val LS_SQFT_PRICE: String="0",
    val NETSHEET: String
) : BaseRequest()
