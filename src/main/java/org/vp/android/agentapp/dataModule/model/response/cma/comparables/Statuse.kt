/*
 * Decoded status group: its listings with title strings; a missing LISTINGS key yields an empty
 * mutable list, missing strings null.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

@Serializable
data class Statuse (
    val LISTINGS : MutableList<Listings>? = arrayListOf(),
    val TITLE : String? = null,
    val title_code : String? = null
)
