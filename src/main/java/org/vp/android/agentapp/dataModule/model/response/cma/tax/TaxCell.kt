/*
 * Holds one tax cell that can be decoded from JSON and passed between Android components as a
 * Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.tax

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so JSON without a given key still decodes.
 */
@Serializable
@Parcelize
data class TaxCell(
    val CH: String? = null,
    val N: String? = null,
    val V1: String? = null,
    val V2: String? = null,
    val cd_Property: String? = null
): Parcelable
