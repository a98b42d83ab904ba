/*
 * Decodes a JSON object with one required "TAX" string, and decoding fails if that key is absent.
 */
package org.vp.android.agentapp.dataModule.model.response.cma

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CanUseTaxDataResponse(
    @SerialName("TAX")
    val TAX: String
)
