/*
 * Defines an immutable serializable record whose fields are all nullable.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input keys that are missing decode to an empty annotations list
 * or null instead of failing.
 */
@Serializable
data class AudioTour(
        val annotations: List<Annotation>? = ArrayList(),
        val annotationsDelay: Int? = null,
        val listing: String? = null,
        val postDelay: Int? = null,
        val reset: String? = null,
        val utterance: String? = null,
        val utteranceFormatted: String? = null,
        val zoom: String? = null
)
