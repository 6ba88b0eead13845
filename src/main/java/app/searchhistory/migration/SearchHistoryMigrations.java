/*
 * Holds the Room migration that takes the schema from version 1 to 2. The hashedId primary key is
 * what lets the DAO's INSERT OR REPLACE overwrite an existing row, and the createdAt index serves
 * getRecent's newest-first ordering. IF NOT EXISTS lets both statements run again harmlessly.
 */
package app.searchhistory.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SearchHistoryMigrations {
    // Version 1 -> 2: adds the search_history table and its createdAt index.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `search_history` (\n"
                + "    `hashedId` TEXT NOT NULL,\n"
                + "    `query` TEXT NOT NULL,\n"
                + "    `source` TEXT,\n"
                + "    `createdAt` INTEGER NOT NULL, \n"
                + "    PRIMARY KEY(`hashedId`)\n"
                + ")"
            );
            database.execSQL("CREATE INDEX IF NOT EXISTS \n`index_search_history_createdAt` ON `search_history` (`createdAt`)");
        }
    };
}
