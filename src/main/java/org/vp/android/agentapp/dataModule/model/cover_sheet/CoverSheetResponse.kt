/*
 * Decoded cover sheet payload. Every field defaults to null, so any key missing from the input
 * decodes as null.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlinx.serialization.Serializable

@Serializable
data class CoverSheetResponse(
    val DMT_DT_LASTUPDATED: String? = null,
    val consents: Consents? = null,
    val status: String? = null,
    val template: String? = null
)
