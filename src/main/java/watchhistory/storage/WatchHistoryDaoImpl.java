package watchhistory.storage;

import a0.v.b;
import a0.v.f;
import a0.v.h;
import a0.v.j;

import android.database.Cursor;

import app.domain.models.PlaylistType;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Every method calls __db.b() before using a statement, and every write ends with f() in a finally
 * block.
 */
public final class WatchHistoryDaoImpl implements WatchHistoryDao {
  public final f __db;

  public final b<WatchHistoryEntity> __insertionAdapterOfWatchHistoryEntity;

  public final HistoryTypeConverters __historyTypeConverters = new HistoryTypeConverters();

  public final j __preparedStmtOfDeleteById;

  public final j __preparedStmtOfDeleteAll;

  public WatchHistoryDaoImpl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchHistoryEntity = new b<WatchHistoryEntity>(__db) {

      @Override
      public String c() {
        // OR REPLACE makes a row that conflicts on a unique constraint overwrite the stored one
        // instead of failing the insert. The nine placeholders follow the column list, and the
        // bind indices 1 to 9 below must keep that order.
        return "INSERT OR REPLACE INTO `watch_history` (`id`,`type`,`contentUri`,`title`,`thumbnailUrl`,`durationMillis`,`width`,`height`,`lastWatchedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(a0.x.a.f.f stmt, WatchHistoryEntity value) {
        if (value.id == null) {
          stmt.h.bindNull(1);
        } else {
          stmt.h.bindString(1, value.id);
        }
        // The type is stored as 0 = Local, 1 = YouTube, 2 = YouTubePlaylist
        final PlaylistType _type = value.type;
        final Integer _tmp;
        if (_type == null) {
          _tmp = null;
        } else {
          // The stored value is the enum ordinal, so reordering the PlaylistType constants changes
          // the meaning of existing rows. A fourth constant reaches the default branch and the
          // insert throws.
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
        if (_tmp == null) {
          stmt.h.bindNull(2);
        } else {
          stmt.h.bindLong(2, _tmp.intValue());
        }
        if (value.contentUri == null) {
          stmt.h.bindNull(3);
        } else {
          stmt.h.bindString(3, value.contentUri);
        }
        if (value.title == null) {
          stmt.h.bindNull(4);
        } else {
          stmt.h.bindString(4, value.title);
        }
        if (value.thumbnailUrl == null) {
          stmt.h.bindNull(5);
        } else {
          stmt.h.bindString(5, value.thumbnailUrl);
        }
        if (value.durationMillis == null) {
          stmt.h.bindNull(6);
        } else {
          stmt.h.bindLong(6, value.durationMillis);
        }
        if (value.width == null) {
          stmt.h.bindNull(7);
        } else {
          stmt.h.bindLong(7, value.width);
        }
        if (value.height == null) {
          stmt.h.bindNull(8);
        } else {
          stmt.h.bindLong(8, value.height);
        }
        // lastWatchedAt is a primitive long, so it is always bound and never NULL.
        stmt.h.bindLong(9, value.lastWatchedAt);
      }
    };
    this.__preparedStmtOfDeleteById = new j(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM watch_history WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new j(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM watch_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WatchHistoryEntity historyEntity) {
    this.__db.b();
    this.__db.c();
    try {
      // j() is reached only if the adapter call returns normally; f() runs in finally either way.
      this.__insertionAdapterOfWatchHistoryEntity.f(historyEntity);
      this.__db.j();
    } finally {
      this.__db.f();
    }
  }

  @Override
  public void deleteById(final String id) {
    this.__db.b();
    final a0.x.a.f.f _stmt = this.__preparedStmtOfDeleteById.a();
    // A null id binds NULL, and id = NULL matches no row in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.h.bindNull(1);
    } else {
      _stmt.h.bindString(1, id);
    }
    this.__db.c();
    try {
      _stmt.a();
      this.__db.j();
    } finally {
      this.__db.f();
      // Runs after f() on both success and failure, with the same _stmt that was obtained before
      // the try.
      this.__preparedStmtOfDeleteById.d(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.__db.b();
    final a0.x.a.f.f _stmt = this.__preparedStmtOfDeleteAll.a();
    this.__db.c();
    try {
      _stmt.a();
      this.__db.j();
    } finally {
      this.__db.f();
      this.__preparedStmtOfDeleteAll.d(_stmt);
    }
  }

  @Override
  public List<WatchHistoryEntity> queryPage(final int limit, final int offset) {
    // Newest first. For example, limit 20 and offset 40 skip the 40 most recent entries and return
    // at most the next 20.
    final String _sql = "SELECT * FROM watch_history ORDER BY lastWatchedAt DESC LIMIT ? OFFSET ?";
    final h _statement = h.g(_sql, 2);
    int _argIndex = 1;
    _statement.h(_argIndex, limit);
    _argIndex = 2;
    _statement.h(_argIndex, offset);
    this.__db.b();
    final Cursor _cursor = a0.v.l.b.a(__db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * fixes no positions, and each lookup happens
      // once, outside the row loop.
      final int _cursorIndexOfId = a0.t.h.u(_cursor, "id");
      final int _cursorIndexOfType = a0.t.h.u(_cursor, "type");
      final int _cursorIndexOfContentUri = a0.t.h.u(_cursor, "contentUri");
      final int _cursorIndexOfTitle = a0.t.h.u(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = a0.t.h.u(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDurationMillis = a0.t.h.u(_cursor, "durationMillis");
      final int _cursorIndexOfWidth = a0.t.h.u(_cursor, "width");
      final int _cursorIndexOfHeight = a0.t.h.u(_cursor, "height");
      final int _cursorIndexOfLastWatchedAt = a0.t.h.u(_cursor, "lastWatchedAt");
      // Sized to the row count so the list does not grow while rows are added.
      final List<WatchHistoryEntity> _result = new ArrayList<WatchHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchHistoryEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final PlaylistType _tmpType;
        final Integer _tmp;
        // Checked before getInt so that a NULL type stays null instead of being read as a number.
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
        // The nullable numeric columns use isNull because the primitive getters return a number,
        // never null.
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
        _item = new WatchHistoryEntity(_tmpId,_tmpType,_tmpContentUri,_tmpTitle,_tmpThumbnailUrl,_tmpDurationMillis,_tmpWidth,_tmpHeight,_tmpLastWatchedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even when building an entity throws.
      _cursor.close();
      _statement.j();
    }
  }
}
