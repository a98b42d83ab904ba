/*
 * Decoded comparable statistics for active, off-market, pending and sold listings, plus extras;
 * each field becomes null when its key is absent.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

@Serializable
data class Stats (
    val active : ListingStat? = null,
    val extras : Extras? = null,
    val offmarket : ListingStat? = null,
    val pending : ListingStat? = null,
    val sold : ListingStat? = null,
)
