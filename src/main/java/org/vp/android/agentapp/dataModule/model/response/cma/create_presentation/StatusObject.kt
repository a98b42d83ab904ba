/*
 * Carries a group of optional statistics as strings, made to be encoded and decoded with
 * kotlinx.serialization.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.create_presentation

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that leaves out any of these keys still decodes.
 */
@Serializable
data class StatusObject(
    val aaverage: String? = null,
    val appsqft: String? = null,
    val average: String? = null,
    val dom: String? = null,
    val maximum: String? = null,
    val median: String? = null,
    val minimum: String? = null,
    val total: String? = null
)
