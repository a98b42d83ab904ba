/*
 * Groups CELLS entries from the cma_properties package with a COLLAPSED string into one
 * serializable, Parcelable table row.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.property

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

/**
 * CELLS defaults to an empty list and COLLAPSED to null when they are absent from the input.
 */
@Serializable
@Parcelize
data class TABLE(
    val CELLS: List<CELLS>? = ArrayList(),
    val COLLAPSED: String? = null
) : Parcelable
