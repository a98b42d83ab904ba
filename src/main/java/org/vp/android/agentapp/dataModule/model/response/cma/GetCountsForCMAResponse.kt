/*
 * Carries eight string counts decoded with kotlinx.serialization, each field flagged with
 * PersistState for Mavericks saved-state persistence.
 */
package org.vp.android.agentapp.dataModule.model.response.cma

import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload without some keys still decodes.
 */
@Serializable
data class GetCountsForCMAResponse (
    @PersistState
    val SL1: String? = null,
    @PersistState
    val SL2: String? = null,
    @PersistState
    val SL3: String? = null,
    @PersistState
    val SL4: String? = null,
    @PersistState
    val active: String? = null,
    @PersistState
    val contract: String? = null,
    @PersistState
    val offmarket: String? = null,
    @PersistState
    val sold: String? = null
)
