/*
 * Serializable wrapper for a CMA list: a missing field decodes to an empty list, while an explicit
 * null stays null.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.listCMAs

import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class ListCMAResponse(
    @PersistState
    val CMAS: List<CMAS>? = arrayListOf()
)
