/*
 * Serializable holder of eight string values, which kotlinx.serialization by default maps to keys
 * named like its properties.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails when any key is missing.
 */
@Serializable
data class ListingStat(
    val aaverage: String,
    val appsqft: String,
    val average: String,
    val dom: String,
    val maximum: String,
    val median: String,
    val minimum: String,
    val total: String
)
