/*
 * Defines the Room database that holds the cma_count table. It builds one instance per process on
 * first use and guards the build with a double-checked lock.
 */
package org.vp.android.agentapp.dataModule.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DBCountForCMA::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun countsDao(): CountsForCMADao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // This check is repeated inside the lock so that a thread which waited here does
                // not build a second database.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
