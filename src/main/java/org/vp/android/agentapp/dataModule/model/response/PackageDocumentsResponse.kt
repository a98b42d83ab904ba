/*
 * Holds a decoded JSON body listing package documents plus an optional status.
 */
package org.vp.android.agentapp.dataModule.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.vp.android.agentapp.dataModule.model.response.documents.PackageDocument

@Serializable
data class PackageDocumentsResponse(
    @SerialName("documents")
    val documents: List<PackageDocument>? = arrayListOf(),
    val status: String? = null,
)
