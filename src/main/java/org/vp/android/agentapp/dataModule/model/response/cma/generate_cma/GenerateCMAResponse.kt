/*
 * Serializable response with one nullable pdf string, left null when the key is absent.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.generate_cma

import kotlinx.serialization.Serializable

@Serializable
data class GenerateCMAResponse(
    var pdf: String? = null
)
