/*
 * Room entity for one cma_count row, keyed by the cdCMA primary key, whose count values are all
 * nullable strings.
 */
package org.vp.android.agentapp.dataModule.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cma_count")
data class DBCountForCMA(
    @PrimaryKey  val cdCMA: String,
    val SL1: String? = null,
    val SL2: String? = null,
    val SL3: String? = null,
    val SL4: String? = null,
    val active: String? = null,
    val contract: String? = null,
    val offmarket: String? = null,
    val sold: String? = null
)
