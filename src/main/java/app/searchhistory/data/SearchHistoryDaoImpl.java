/*
 * Implements the history DAO on a Room database, building each operation's SQL statement once in
 * the constructor. Each write runs in its own transaction and is marked successful only after the
 * statement executes, so an error thrown before that is rolled back in endTransaction. The two
 * delete statements are shared objects: each call acquires one before binding and releases it
 * afterwards. The read borrows a pooled query, which is released after its cursor is closed, and
 * maps each row to a SearchHistoryEntity by column name.
 */
package app.searchhistory.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the four entity fields in the column order of the INSERT. Null strings become SQL
        // NULL, and createdAt, a primitive, is bound as a long. OR REPLACE means an insert whose
        // hashedId already exists overwrites that row instead of failing.
        this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_history` (`hashedId`,`query`,`source`,`createdAt`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
                if (value.hashedId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.hashedId);
                }
                if (value.query == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.query);
                }
                if (value.source == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.source);
                }
                stmt.bindLong(4, value.createdAt);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM search_history";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM search_history WHERE hashedId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(SearchHistoryEntity history) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSearchHistoryEntity.insert(history);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands back a reusable compiled statement, and the release in finally returns it
        // even when execution throws, so later calls can reuse it instead of compiling a new one.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteById(String hashedId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        // The single placeholder is bound before the transaction opens. A hashedId with no
        // matching row deletes nothing.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, hashedId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<SearchHistoryEntity> getRecent(int limit) {
        final String _sql = "SELECT * FROM search_history ORDER BY createdAt DESC LIMIT ?";
        // The query comes from Room's pool with space for one argument. For example, getRecent(10)
        // on a table of 15 rows returns the 10 rows with the largest createdAt, newest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name because SELECT * does not fix their order. A missing
            // column throws rather than reading the wrong field.
            final int _cursorIndexOfHashedId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedId");
            final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            // The list is sized from the cursor's row count, so adding rows never forces it to
            // grow.
            final List<SearchHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistoryEntity _item;
                final String _tmpHashedId;
                _tmpHashedId = _cursor.getString(_cursorIndexOfHashedId);
                final String _tmpQuery;
                _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _item = new SearchHistoryEntity(_tmpHashedId, _tmpQuery, _tmpSource, _tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on both the normal and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
