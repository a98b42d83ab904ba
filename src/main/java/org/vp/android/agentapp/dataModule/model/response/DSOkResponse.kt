/*
 * Serializable response whose three string fields each default to null when missing from the
 * input.
 */
package org.vp.android.agentapp.dataModule.model.response

import kotlinx.serialization.Serializable

@Serializable
data class DSOkResponse (
   val status: String? = null,
   val DSE_CD_ENVELOPE: String? = null,
   val message: String? = null,

)
