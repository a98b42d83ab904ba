package org.vp.android.agentapp.dataModule.model.response.cma.cma_properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One comparable of a CMA section. n is the cell type ("VPCMAPropertyHeaderTableViewCell" marks a
 * section header row), v1-v3 the Mush-formatted text lines. id, constant_id and sectionData are
 * set by the main screen when it flattens the sections into one list.
 */
@Parcelize
@Serializable
data class LightCELL(
    val n: String? = null,
    val v1: String? = null,
    val v2: String? = null,
    val v3: String? = null,
    val id: String? = null,
    val constant_id: String? = null,
    val cd_MLS: String? = null,
    val LINE1: String? = null,
    val LINE2: String? = null,
    val LINE3: String? = null,
    val LINE4: String? = null,
    val HEADER: String? = null,
    val PHOTO: String? = null,
    val PHOTO_COUNT: String? = null,
    val sign: String? = null,
    val LL_RES_LAT: String? = null,
    val LL_RES_LONG: String? = null,
    val L_LISTING_PRICE_UNFORMATTED: String? = null,
    val sectionData: SECTIONDATA? = null
) : Parcelable
