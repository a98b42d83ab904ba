package org.vp.android.agentapp.dataModule.model.response.cma.cma_properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One cell of a subject property table. N is the cell type, ID the row id (e.g. ADDRESS_LINE_1),
 * V1-V3 the shown values; the L_/LS_/LDID_ fields hold the listing value a row edits.
 */
@Parcelize
@Serializable
data class CELLS(
    val N: String? = null,
    val ID: String? = null,
    val TITLE: String? = null,
    val V1: String? = null,
    val V2: String? = null,
    val V3: String? = null,
    val sv1: String? = null,
    val PH1: String? = null,
    val AD1: String? = null,
    val AD2: String? = null,
    val AD3: String? = null,
    val L_ADDRNUMBER: String? = null,
    val L_ADDRPREDIR: String? = null,
    val L_ADDRSTREETNAME: String? = null,
    val L_LISTING_PRICE: String? = null,
    val L_LISTING_TAXES: String? = null,
    val LS_NO_BEDROOMS: String? = null,
    val LDID_I5NT: String? = null,
    val LDID_I7NT: String? = null,
    val LS_SQFT_PRICE: String? = null,
    val LL_NO_ACRES_TOTAL: String? = null
) : Parcelable
