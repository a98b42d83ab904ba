/*
 * Models a property: TABLE rows, cd_MLS and a NetSheet, both serializable and Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.property

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when keys are absent, and TABLE then starts
 * empty.
 */
@Serializable
@Parcelize
data class Property(
    val TABLE: List<TABLE>? = ArrayList(),
    val cd_MLS: String? = null,
    val netSheet: NetSheet? = null
) : Parcelable
