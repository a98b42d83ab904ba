/*
 * Share-preview data, decoded by kotlinx.serialization and passed between Android components as a
 * Parcelize-generated Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding: PDF_LIST falls back to an empty list, and the
 * others to null.
 */
@Parcelize
@Serializable
data class SharePreviewResponse(
    val HAS_NETSHEET: String? = null,
    val HTML_PREVIEW: String? = null,
    val NAME: String? = null,
    val NETSHEET_PREVIEW: String? = null,
    val PDF_LIST: List<PDFLIST>? = mutableListOf(),
    val VIDEO_PREVIEW: VIDEOPREVIEW? = null,
    val cdMLSList: String? = null
) : Parcelable
