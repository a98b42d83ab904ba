/*
 * Serializable annotation record with text, type, a string x value and a numeric y value, all
 * optional and null by default.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

@Serializable
data class Annotation(
    val text: String? = null,
    val type: String? = null,
    val xValue: String? = null,
    val yValue: Double? = null
)
