/*
 * Room database implementation for two tables, watch_history and search_history. createOpenHelper
 * builds a Room delegate that creates, validates and drops this schema, and wraps it in the
 * configured SQLite helper. Room then calls those callbacks whenever the database is created or
 * opened. Each DAO getter builds its DAO once, under double-checked locking on this instance.
 * clearAllTables empties both tables inside a single transaction.
 */
package life.dobby.kimchi.data;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.searchhistory.data.SearchHistoryDao;
import app.searchhistory.data.SearchHistoryDaoImpl;
import watchhistory.storage.WatchHistoryDao;
import watchhistory.storage.WatchHistoryDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int version = 0;
    /**
     * Volatile, so the unlocked first read in a getter sees a DAO that was fully built under the
     * lock.
     */
    public volatile WatchHistoryDao watchHistoryDao;
    public volatile SearchHistoryDao searchHistoryDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no table is aliased and no view is tracked, so only the two named tables
        // are watched.
        HashMap<String, String> hashMap = new HashMap(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap(0);
        // These table names must match the tables created in createAllTables(), or changes to them go untracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "watch_history", "search_history");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 2 is the schema version Room compares with the version stored on disk to decide whether
        // a migration is needed.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportDatabase) {
                SupportSQLiteDatabase database = supportDatabase;
                // Every CREATE uses IF NOT EXISTS, so rerunning on an existing schema leaves the
                // tables and their data intact. The columns here must match the expectations in
                // onValidateSchema().
                database.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `contentUri` TEXT NOT NULL, `title` TEXT, `thumbnailUrl` TEXT, `durationMillis` INTEGER, `width` INTEGER, `height` INTEGER, `lastWatchedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`hashedId` TEXT NOT NULL, `query` TEXT NOT NULL, `source` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`hashedId`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_search_history_createdAt` ON `search_history` (`createdAt`)");
                // Room keeps its schema identity hash in row 42 of this table. The value written
                // here must equal the identity hash passed to RoomOpenHelper below, or opening
                // reports a mismatch.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72c87a315866138dc50d9581f13a204e')");
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
                HashMap hashMap = new HashMap(9);
                // Column arguments are name, type, not-null, primary-key position, default value
                // and origin. Position 1 marks id as the only primary-key column, and 0 marks the
                // others.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("contentUri", new TableInfo.Column("contentUri", "TEXT", true, 0, null, 1));
                // The nullable columns here have not-null set to false, which matches their CREATE
                // definitions that lack NOT NULL.
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
                hashMap.put("durationMillis", new TableInfo.Column("durationMillis", "INTEGER", false, 0, null, 1));
                hashMap.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                hashMap.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                hashMap.put("lastWatchedAt", new TableInfo.Column("lastWatchedAt", "INTEGER", true, 0, null, 1));
                // watch_history expects no foreign keys and no indices, so an extra index on disk
                // would make the comparison fail.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("watch_history", hashMap, hashSet, hashSet2);
                // Reads the live schema from the database. equals then compares columns, foreign
                // keys and indices against what is expected.
                TableInfo existing = TableInfo.read(supportDatabase, "watch_history");
                // Tables are checked in order, so a watch_history mismatch returns before
                // search_history is read.
                if (tableInfo.equals(existing)) {
                    HashMap hashMap2 = new HashMap(4);
                    hashMap2.put("hashedId", new TableInfo.Column("hashedId", "TEXT", true, 1, null, 1));
                    hashMap2.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, 1));
                    hashMap2.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                    hashMap2.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet(0);
                    HashSet<TableInfo.Index> hashSet4 = new HashSet(1);
                    // This must match the non-unique index on createdAt created in createAllTables(), or
                    // validation fails.
                    hashSet4.add(new TableInfo.Index("index_search_history_createdAt", false, Arrays.asList("createdAt")));
                    TableInfo tableInfo2 = new TableInfo("search_history", hashMap2, hashSet3, hashSet4);
                    TableInfo existing2 = TableInfo.read(supportDatabase, "search_history");
                    if (tableInfo2.equals(existing2)) {
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                    // The message names the entity and prints the expected and found schemas side
                    // by side.
                    return new RoomOpenHelper.ValidationResult(false, "search_history(life.dobby.kimchi.data.searchhistory.SearchHistoryEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing2);
                }
                return new RoomOpenHelper.ValidationResult(false, "watch_history(life.dobby.kimchi.data.watchhistory.WatchHistoryEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportDatabase) {
                // Only the two data tables are dropped. SQLite removes the createdAt index along
                // with its table, and room_master_table is left in place.
                supportDatabase.execSQL("DROP TABLE IF EXISTS `watch_history`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `search_history`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportDatabase) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportDatabase) {
                // Keeps the opened database for the base class, then starts invalidation tracking
                // on it.
                mDatabase = supportDatabase;
                internalInitInvalidationTracker(supportDatabase);
            }
        };
        // The first hash must match the identity hash inserted into room_master_table in
        // createAllTables().
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, delegate, "72c87a315866138dc50d9581f13a204e", "b41b4aff779c07e7c0f18bc22862d8ac");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // Fails with IllegalArgumentException before any SQLite helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is installed as the callback, so the delegate methods above run when
        // the factory's helper creates, upgrades or opens the file.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // This is the fast path without the lock. Inside the synchronized block the field is
        // checked again, so two racing threads still create only one instance.
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        }
        synchronized (this) {
            if (searchHistoryDao == null) {
                searchHistoryDao = new SearchHistoryDaoImpl(this);
            }
            return searchHistoryDao;
        }
    }

    @Override
    public WatchHistoryDao watchHistoryDao() {
        // Follows the same once-only pattern as searchHistoryDao, guarded by the same lock.
        if (watchHistoryDao != null) {
            return watchHistoryDao;
        }
        synchronized (this) {
            if (watchHistoryDao == null) {
                watchHistoryDao = new WatchHistoryDaoImpl(this);
            }
            return watchHistoryDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room's check rejects this blocking write on the main thread unless the configuration
        // allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction. If either one throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back, leaving both tables unchanged.
            super.beginTransaction();
            database.execSQL("DELETE FROM `watch_history`");
            database.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when execSQL throws, so the transaction is always closed.
            super.endTransaction();
        }
    }
}
