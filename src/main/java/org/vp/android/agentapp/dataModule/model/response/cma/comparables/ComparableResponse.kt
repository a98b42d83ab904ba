/*
 * Holds a comparables response decoded by kotlinx.serialization; absent lists default to empty and
 * other absent fields to null.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

/**
 * Explicit JSON nulls still yield null, because every field type is nullable.
 */
@Serializable
data class ComparableResponse(
    val audioTour: List<AudioTour>? = arrayListOf(),
    val has_adjustments: String? = null,
    val listings: List<Listings>? = arrayListOf(),
    val stats: Stats? = null,
    val statuses: List<Statuse>? = arrayListOf()
)
