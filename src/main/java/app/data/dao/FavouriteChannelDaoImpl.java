package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.model.FavouriteChannel;

import d.b0.e0;
import d.b0.h0;
import d.b0.j_2;
import d.b0.m0;
import d.e0.a.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouriteChannelDaoImpl implements FavouriteChannelDao {
  private final e0 __db;

  private final j_2<FavouriteChannel> __insertionAdapterOfFavouriteChannel;

  private final m0 __deletionAdapterOfFavouriteChannel;

  public FavouriteChannelDaoImpl(e0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteChannel = new j_2<FavouriteChannel>(__db) {
      @Override
      public String d() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 is stored without an
        // explicit id. With OR ABORT, a nonzero id that breaks a uniqueness rule makes the
        // statement fail instead of replacing the row.
        return "INSERT OR ABORT INTO `favourite_channels` (`id`,`name`,`logo`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(h_2 statement, FavouriteChannel entity) {
        statement.T6(1, entity.getId());
        // Each string column is checked for null on its own, so only non-null values reach the
        // string binding call.
        if (entity.getName() == null) {
          statement.ab(2);
        } else {
          statement.N3(2, entity.getName());
        }
        if (entity.getLogo() == null) {
          statement.ab(3);
        } else {
          statement.N3(3, entity.getLogo());
        }
        if (entity.getUrl() == null) {
          statement.ab(4);
        } else {
          statement.N3(4, entity.getUrl());
        }
      }
    };
    this.__deletionAdapterOfFavouriteChannel = new m0(__db) {
      @Override
      public String d() {
        return "DELETE FROM favourite_channels WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(FavouriteChannel channel) {
    __db.b();
    __db.c();
    // The finally block runs the closing call even when the insertion throws.
    try {
      __insertionAdapterOfFavouriteChannel.i(channel);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.b();
    // The statement is taken before the transaction and handed back in finally, after the
    // transaction call, so it is returned whether or not execution throws. An id with no row
    // deletes nothing.
    h_2 _stmt = __deletionAdapterOfFavouriteChannel.a();
    _stmt.T6(1, id);
    __db.c();
    try {
      _stmt.u4();
      __db.A();
    } finally {
      __db.i();
      __deletionAdapterOfFavouriteChannel.f(_stmt);
    }
  }

  @Override
  public List<FavouriteChannel> getAll() {
    // Highest id first. An empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM favourite_channels ORDER BY id DESC";
    final h0 _statement = h0.g(_sql, 0);
    __db.b();
    final Cursor _cursor = d.b0.v0.c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
      final int _cursorIndexOfName = d.b0.v0.b.c(_cursor, "name");
      final int _cursorIndexOfLogo = d.b0.v0.b.c(_cursor, "logo");
      final int _cursorIndexOfUrl = d.b0.v0.b.c(_cursor, "url");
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
      // Cursor and statement are both released in finally, including when a read throws.
      _cursor.close();
      _statement.a();
    }
  }

  /**
   * The statement is not released inside call, so call can run more than once against it; it is
   * released only in finalize.
   */
  @Override
  public LiveData<List<FavouriteChannel>> getAllLiveData() {
    final String _sql = "SELECT * FROM favourite_channels ORDER BY id DESC";
    final h0 _statement = h0.g(_sql, 0);
    return __db.l().e(new String[] {"favourite_channels"}, false, new Callable<List<FavouriteChannel>>() {
      @Override
      public List<FavouriteChannel> call() throws Exception {
        final Cursor _cursor = d.b0.v0.c_2.d(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
          final int _cursorIndexOfName = d.b0.v0.b.c(_cursor, "name");
          final int _cursorIndexOfLogo = d.b0.v0.b.c(_cursor, "logo");
          final int _cursorIndexOfUrl = d.b0.v0.b.c(_cursor, "url");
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.a();
      }
    });
  }

  @Override
  public int countByNameAndUrl(String name, String url) {
    // LIMIT 1 does not cap the count. count(*) yields one row holding the total, so duplicates
    // give values above 1.
    final String _sql = "SELECT count(*) from favourite_channels WHERE name = ? AND url = ? LIMIT 1";
    final h0 _statement = h0.g(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.ab(_argIndex);
    } else {
      _statement.N3(_argIndex, name);
    }
    _argIndex = 2;
    if (url == null) {
      _statement.ab(_argIndex);
    } else {
      _statement.N3(_argIndex, url);
    }
    __db.b();
    final Cursor _cursor = d.b0.v0.c_2.d(__db, _statement, false, null);
    try {
      final int _result;
      // A cursor with no rows yields 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public int getIdByNameAndUrl(String name, String url) {
    // With no ORDER BY, if several rows share name and url, the id returned is from whichever row
    // comes first.
    final String _sql = "SELECT id from favourite_channels WHERE name = ? AND url = ?";
    final h0 _statement = h0.g(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.ab(_argIndex);
    } else {
      _statement.N3(_argIndex, name);
    }
    _argIndex = 2;
    if (url == null) {
      _statement.ab(_argIndex);
    } else {
      _statement.N3(_argIndex, url);
    }
    __db.b();
    final Cursor _cursor = d.b0.v0.c_2.d(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // No match gives 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  public static e0 databaseOf(FavouriteChannelDaoImpl i) {
    return i.__db;
  }
}
