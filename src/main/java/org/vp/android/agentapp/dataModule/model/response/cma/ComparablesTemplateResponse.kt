/*
 * Holds a comparables template reply as three optional text fields.
 */
package org.vp.android.agentapp.dataModule.model.response.cma

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input missing any of these keys.
 */
@Serializable
data class ComparablesTemplateResponse(
    val html: String? = null,
    val share: String? = null,
    val subject: String? = null
)
