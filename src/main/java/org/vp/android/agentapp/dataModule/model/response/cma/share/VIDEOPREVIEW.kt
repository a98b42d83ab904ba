/*
 * Holds video preview settings as nullable strings, decoded with kotlinx.serialization and passed
 * between Android components as a Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so keys absent from the JSON decode without error.
 */
@Serializable
@Parcelize
data class VIDEOPREVIEW(
    val COMPANY_NAME: String? = null,
    val DURATION: String? = null,
    val FADE: String? = null,
    val FONT_COLOR: String? = null,
    val LINE1: String? = null,
    val LINE2: String? = null,
    val LINE3: String? = null,
    val OVERLAY_COLOR: String? = null,
    val PHOTO: String? = null,
    val TYPE: String? = null
):Parcelable
