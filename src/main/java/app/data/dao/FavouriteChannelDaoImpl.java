/*
 * Reads and writes the favourite_channels table through a Room database: inserting a channel,
 * deleting by id, listing all rows with the highest id first (once or as LiveData), and looking up
 * a row count or an id by name and url. The constructor builds one insertion adapter and one
 * shared delete statement, and later calls reuse both. Each query acquires a pooled
 * RoomSQLiteQuery and releases it when done. Writes run inside a transaction that commits only
 * after the statement succeeds. The LiveData variant re-runs its query whenever the invalidation
 * tracker reports a change to the table.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.model.FavouriteChannel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouriteChannelDaoImpl implements FavouriteChannelDao {
  /**
   * Database that every statement and query in this DAO runs against.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once here and reused for each insert call.
   */
  private final EntityInsertionAdapter<FavouriteChannel> __insertionAdapterOfFavouriteChannel;

  /**
   * Shared delete statement; callers must acquire it and release it again so the next call can
   * reuse it.
   */
  private final SharedSQLiteStatement __deletionAdapterOfFavouriteChannel;

  public FavouriteChannelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteChannel = new EntityInsertionAdapter<FavouriteChannel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 inserts NULL for id while any
        // other id is stored as given. OR ABORT makes a conflicting row, such as a duplicate id,
        // throw instead of replacing.
        return "INSERT OR ABORT INTO `favourite_channels` (`id`,`name`,`logo`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavouriteChannel entity) {
        // Example: id 0 is bound as 0 and becomes NULL through nullif; id 7 is stored as 7.
        statement.bindLong(1, entity.getId());
        // Null fields are bound as SQL NULL explicitly, because bindString does not accept null.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLogo());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
      }
    };
    this.__deletionAdapterOfFavouriteChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single parameter is filled by deleteById before each execution.
        return "DELETE FROM favourite_channels WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(FavouriteChannel channel) {
    // Rejects use of this blocking method from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is never reached and endTransaction in the
    // finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction starts; the finally block releases it even when the delete
    // throws.
    SupportSQLiteStatement _stmt = __deletionAdapterOfFavouriteChannel.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // An id that matches no row deletes nothing and raises no error; the affected-row count is
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deletionAdapterOfFavouriteChannel.release(_stmt);
    }
  }

  @Override
  public List<FavouriteChannel> getAll() {
    // Highest id first, e.g. stored ids 3, 7, 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM favourite_channels ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor directly rather than copying it into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by column name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<FavouriteChannel> _result = new ArrayList<FavouriteChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavouriteChannel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // getString returns null for NULL columns, so null name, logo or url values round-trip as
        // null.
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new FavouriteChannel(_tmpId,_tmpName,_tmpLogo,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FavouriteChannel>> getAllLiveData() {
    final String _sql = "SELECT * FROM favourite_channels ORDER BY id DESC";
    // Acquired once and shared by every re-run of the callable below, so it is released in
    // finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time favourite_channels is invalidated while the LiveData is
    // observed; false means it is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"favourite_channels"}, false, new Callable<List<FavouriteChannel>>() {
      @Override
      public List<FavouriteChannel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<FavouriteChannel> _result = new ArrayList<FavouriteChannel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavouriteChannel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new FavouriteChannel(_tmpId,_tmpName,_tmpLogo,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay alive for the next re-run.
          _cursor.close();
        }
      }

      // Returns the shared query to the pool once this callable is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countByNameAndUrl(String name, String url) {
    // count(*) always yields exactly one row, so LIMIT 1 does not change the result; it is the
    // number of matching rows.
    final String _sql = "SELECT count(*) from favourite_channels WHERE name = ? AND url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQL = never matches NULL, so a null name or url always counts 0.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Defensive fallback to 0 if no row comes back.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getIdByNameAndUrl(String name, String url) {
    // Several rows may match; with no ORDER BY, only the first row SQLite returns is used.
    final String _sql = "SELECT id from favourite_channels WHERE name = ? AND url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // No match returns 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives callers the database that the given DAO was built with.
   */
  public static RoomDatabase databaseOf(FavouriteChannelDaoImpl dao) {
    return dao.__db;
  }
}
