/*
 * Carries a section's LightCELL list and EXPANDED string, kotlinx-serializable and parcelable so
 * it can move between Android components.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.cma_properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When CELLS is missing it decodes to an empty list, but an explicit null stays null.
 */
@Serializable
@Parcelize
data class SECTIONS(
    val CELLS: List<LightCELL>? = mutableListOf(),
    val EXPANDED: String? = null,
) : Parcelable
