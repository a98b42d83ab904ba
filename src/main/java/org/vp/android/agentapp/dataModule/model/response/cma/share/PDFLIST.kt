/*
 * Holds a list name and value, each paired with a column-type string, plus an image string.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any of these keys still deserializes.
 */
@Parcelize
@Serializable
data class PDFLIST(
    val LIST_NAME: String? = null,
    val LIST_NAME_COLTYPE: String? = null,
    val LIST_VALUE: String?= null,
    val LIST_VALUE_COLTYPE: String?= null,
    val image: String? = null
) : Parcelable
