/*
 * Declares an abstract Room database that exposes the watch-history and search-history DAOs, along
 * with the migrations to register when the database is built.
 */
package life.dobby.kimchi.data

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.searchhistory.migration.SearchHistoryMigrations
import app.searchhistory.data.SearchHistoryDao
import watchhistory.storage.WatchHistoryDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun watchHistoryDao(): WatchHistoryDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        /**
         * Holds a single migration, SearchHistoryMigrations.MIGRATION_1_2.
         */
        val MIGRATIONS = arrayOf<Migration>(SearchHistoryMigrations.MIGRATION_1_2)
    }
}
