/*
 * Serializable response whose OK, status and message fields default to null when missing.
 */
package org.vp.android.agentapp.dataModule.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OkResponse (
   val OK: String? = null,
   val status: String? = null,
   val message: String? = null,
)
