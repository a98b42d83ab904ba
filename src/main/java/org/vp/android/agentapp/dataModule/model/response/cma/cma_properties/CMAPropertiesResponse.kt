/*
 * Holds a CMA properties payload that kotlinx.serialization decodes and that can be passed between
 * Android components as a Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.cma_properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the payload decode as null, or as an empty list
 * for SECTIONS. Key names must match the property names exactly.
 */
@Serializable
@Parcelize
data class CMAPropertiesResponse(
    val CC_EMAIL: String? = null,
    val CC_FIRSTNAME: String? = null,
    val CC_LASTNAME: String? = null,
    val CMAC_NM_CMA: String? = null,
    val CMAC_PROSPECT_FIRSTNAME: String? = null,
    val CMAC_PROSPECT_LASTNAME: String? = null,
    val SECTIONS: List<SECTIONS>? = arrayListOf(),
    val cd_CMA: String? = null,
    val cd_MLS: String? = null,
    val cd_Contact: String? = null,
    val env: Env? = null,
    val SVA: String? = null
) : Parcelable
