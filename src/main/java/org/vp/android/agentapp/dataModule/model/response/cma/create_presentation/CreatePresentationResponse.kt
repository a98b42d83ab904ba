/*
 * Serializable result holding background photo strings and Presentation items; lists missing from
 * input default to empty.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.create_presentation

import kotlinx.serialization.Serializable

@Serializable
data class CreatePresentationResponse(
    val backgroundPhotos: List<String>? = ArrayList(),
    val presentation: List<Presentation>? = ArrayList()
)
