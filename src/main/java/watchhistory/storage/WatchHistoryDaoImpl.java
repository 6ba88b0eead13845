/*
 * Stores watch-history rows in the Room table `watch_history` and reads them back, one page at a
 * time. The constructor builds three SQL statements once and keeps them: an insert-or-replace
 * adapter and two delete statements that are reused between calls. Each write runs in its own
 * transaction. The page query orders rows newest first and turns each cursor row back into a
 * WatchHistoryEntity, rebuilding the stored type code as a PlaylistType. Writing and reading must
 * agree on the type codes 0, 1 and 2 and on the column order.
 */
package watchhistory.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.domain.models.PlaylistType;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Every method calls __db.assertNotSuspendingTransaction() before using a statement, and every write ends with endTransaction() in a finally
 * block.
 */
public final class WatchHistoryDaoImpl implements WatchHistoryDao {
  /**
   * The database that every statement, transaction and query in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Holds the insert SQL and binds one entity's nine fields into it. It is built once in the
   * constructor.
   */
  public final EntityInsertionAdapter<WatchHistoryEntity> __insertionAdapterOfWatchHistoryEntity;

  public final HistoryTypeConverters __historyTypeConverters = new HistoryTypeConverters();

  /**
   * Reusable prepared statement. Each call to acquire() must be matched by a release() after use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WatchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes 1 to 9 follow the column list in createQuery(). Adding, removing or
    // reordering a column means changing both places.
    this.__insertionAdapterOfWatchHistoryEntity = new EntityInsertionAdapter<WatchHistoryEntity>(__db) {

      @Override
      public String createQuery() {
        // OR REPLACE makes an insert with an existing id overwrite that row, so saving the same id
        // again updates it instead of failing.
        return "INSERT OR REPLACE INTO `watch_history` (`id`,`type`,`contentUri`,`title`,`thumbnailUrl`,`durationMillis`,`width`,`height`,`lastWatchedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchHistoryEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // The type is stored as 0 = Local, 1 = YouTube, 2 = YouTubePlaylist
        final PlaylistType _type = value.type;
        final Integer _tmp;
        if (_type == null) {
          _tmp = null;
        } else {
          // The code comes from the enum's ordinal. Reordering the PlaylistType constants would
          // change the stored numbers and break reading of existing rows. A fourth constant
          // reaches default and throws.
          switch (_type.ordinal()) {
            case 0:
              _tmp = 0;
              break;
            case 1:
              _tmp = 1;
              break;
            case 2:
              _tmp = 2;
              break;
            default:
              throw new NoWhenBranchMatchedException();
          }
        }
        // A null type is stored as SQL NULL rather than as a number.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp.intValue());
        }
        if (value.contentUri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.contentUri);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.thumbnailUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.thumbnailUrl);
        }
        if (value.durationMillis == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.durationMillis);
        }
        if (value.width == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.width);
        }
        if (value.height == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.height);
        }
        // lastWatchedAt is a primitive, so this column is always bound and never NULL.
        stmt.bindLong(9, value.lastWatchedAt);
      }
    };
    // A row is deleted only when its id equals the bound value exactly.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WatchHistoryEntity historyEntity) {
    // The assertion is checked before the transaction is opened.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if the adapter call returns normally; endTransaction() runs in finally either way.
      this.__insertionAdapterOfWatchHistoryEntity.insert(historyEntity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired and bound outside the try. This is why its release sits in the
    // finally after endTransaction().
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
    // A null id binds SQL NULL. Since `id = NULL` is never true in SQL, the delete then removes no
    // rows.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Runs after endTransaction() on both success and failure, with the same _stmt that was obtained before
      // the try.
      this.__preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // Same pattern as deleteById, but with nothing to bind: every row in the table is removed.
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
  public List<WatchHistoryEntity> queryPage(final int limit, final int offset) {
    // Newest first. For example, limit 20 and offset 40 skip the 40 most recent rows and return
    // the next 20 at most. An offset past the end gives an empty list.
    final String _sql = "SELECT * FROM watch_history ORDER BY lastWatchedAt DESC LIMIT ? OFFSET ?";
    // The 2 is the number of bind arguments. The statement must be released, which the finally
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    this.__db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, right after the assertion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. A missing column throws here
      // instead of giving wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMillis");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLastWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatchedAt");
      // Sized from the cursor's row count, so the list does not have to grow while rows are added.
      final List<WatchHistoryEntity> _result = new ArrayList<WatchHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchHistoryEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final PlaylistType _tmpType;
        final Integer _tmp;
        // The column is read as a nullable Integer so that a stored NULL stays distinct from the
        // code 0.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfType);
        }
        // Unknown stored values map to no type
        if (_tmp != null && _tmp.intValue() == 0) {
          _tmpType = PlaylistType.Local;
        } else if (_tmp != null && _tmp.intValue() == 1) {
          _tmpType = PlaylistType.YouTube;
        } else if (_tmp != null && _tmp.intValue() == 2) {
          _tmpType = PlaylistType.YouTubePlaylist;
        } else {
          _tmpType = null;
        }
        final String _tmpContentUri;
        _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        final Long _tmpDurationMillis;
        // For each nullable numeric column, isNull is checked first, because getLong and getInt
        // cannot return null.
        if (_cursor.isNull(_cursorIndexOfDurationMillis)) {
          _tmpDurationMillis = null;
        } else {
          _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
        }
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        final long _tmpLastWatchedAt;
        _tmpLastWatchedAt = _cursor.getLong(_cursorIndexOfLastWatchedAt);
        // Fields are passed in the constructor's order, with `type` as the PlaylistType rebuilt
        // above.
        _item = new WatchHistoryEntity(_tmpId,_tmpType,_tmpContentUri,_tmpTitle,_tmpThumbnailUrl,_tmpDurationMillis,_tmpWidth,_tmpHeight,_tmpLastWatchedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
