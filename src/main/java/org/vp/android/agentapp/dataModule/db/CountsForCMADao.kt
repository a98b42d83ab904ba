/*
 * Room DAO that reads, upserts and deletes cma_count rows keyed by cdCMA.
 */
package org.vp.android.agentapp.dataModule.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CountsForCMADao {
    @Query("SELECT * FROM cma_count WHERE cdCMA = :cdCMA")
    fun getByCMA(cdCMA: String): List<DBCountForCMA>

    /**
     * REPLACE overwrites any existing row with the same cdCMA, so each insert acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(counts: Array<DBCountForCMA>)

    @androidx.room.Delete
    suspend fun delete(count: DBCountForCMA)
}
