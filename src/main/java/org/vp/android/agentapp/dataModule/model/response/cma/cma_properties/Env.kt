/*
 * Holds optional high and low latitude and longitude values plus a polygon string, serializable by
 * kotlinx.serialization and parcelable for Android bundles.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.cma_properties

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding input that omits any key still builds an instance.
 */
@Serializable
@Parcelize
data class Env(
    @PersistState
    val LL_RES_LAT_HIGH: Double? = null,

    @PersistState
    val LL_RES_LAT_LOW: Double? = null,

    @PersistState
    val LL_RES_LONG_HIGH: Double? = null,

    @PersistState
    val LL_RES_LONG_LOW: Double? = null,

    @PersistState
    val POLYGON: String? = null
) : Parcelable
