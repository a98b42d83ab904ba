package org.vp.android.agentapp.dataModule.model.response.cma.create_cma

import kotlinx.serialization.Serializable

/**
 * Answer of comparables/createCMA: the code of the new CMA.
 */
@Serializable
data class CreateCMAResponse(
    val cd_CMA: String? = null
)
