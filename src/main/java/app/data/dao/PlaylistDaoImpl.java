package app.data.dao;

import android.database.Cursor;

import com.garvora.iptv.models.Playlist;

import d.b0.e0;
import d.b0.h0;
import d.b0.m0;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the playlist table. Every write follows one order: b(), c(), the
 * statement, then A() only once the statement returned without throwing, and i() in finally so it
 * runs on both paths. New write methods should keep this order.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
    private final e0 database;

    private final d.b0.j_2<Playlist> insertAdapter;

    private final d.b0.i_2<Playlist> deleteAdapter;

    private final m0 updateNameAndUrl;

    private final m0 updateServerId;

    private final m0 clearEditedFlags;

    private final m0 updateDeleted;

    private final m0 clearServerIds;

    private final m0 deleteWebPlaylists;

    public PlaylistDaoImpl(e0 __db) {
        this.database = __db;
        this.insertAdapter = new d.b0.j_2<Playlist>(__db) {
            @Override
            public String d() {
                // nullif turns a bound id of 0 into NULL, so a Playlist whose id is 0 is written
                // with a NULL id, and any other id is written as is. OR REPLACE removes a row that
                // clashes on a unique or primary key and stores this one, instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `playlist` (`id`,`name`,`url`,`media_type`,`is_deleted`,`server_id`,`is_edited`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void g(d.e0.a.h_2 stmt, Playlist value) {
                // Placeholder indices start at 1 and follow the column list above: id, name, url,
                // media_type, is_deleted, server_id, is_edited. Changing one side without the
                // other writes values into the wrong columns.
                stmt.T6(1, value.getId());
                // Each nullable string is checked first, so a null field takes the ab branch and
                // never reaches N3.
                if (value.getName() == null) {
                    stmt.ab(2);
                } else {
                    stmt.N3(2, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.ab(3);
                } else {
                    stmt.N3(3, value.getUrl());
                }
                if (value.getMediaType() == null) {
                    stmt.ab(4);
                } else {
                    stmt.N3(4, value.getMediaType());
                }
                final int _tmp;
                // Flags are stored as integers, true as 1 and false as 0. The readers below treat
                // any non-zero value as true.
                _tmp = value.isDeleted() ? 1 : 0;
                stmt.T6(5, _tmp);
                if (value.getServerId() == null) {
                    stmt.ab(6);
                } else {
                    stmt.N3(6, value.getServerId());
                }
                final int _tmp_1;
                _tmp_1 = value.isEdited() ? 1 : 0;
                stmt.T6(7, _tmp_1);
            }
        };
        this.deleteAdapter = new d.b0.i_2<Playlist>(__db) {
            @Override
            public String d() {
                // Only the id is bound, so the other fields of the passed Playlist do not affect
                // which row is removed.
                return "DELETE FROM `playlist` WHERE `id` = ?";
            }

            @Override
            public void g(d.e0.a.h_2 stmt, Playlist value) {
                stmt.T6(1, value.getId());
            }
        };
        this.updateNameAndUrl = new m0(__db) {
            @Override
            public String d() {
                // Bind order is name, url, is_edited, then id, because the WHERE placeholder comes
                // last in the statement.
                return "UPDATE playlist SET name = ?, url = ?, is_edited = ? WHERE id = ?";
            }
        };
        this.updateServerId = new m0(__db) {
            @Override
            public String d() {
                return "UPDATE playlist SET server_id = ? WHERE id = ?";
            }
        };
        this.clearEditedFlags = new m0(__db) {
            @Override
            public String d() {
                // There is no WHERE clause, so is_edited is cleared on every row of the table.
                return "UPDATE playlist SET is_edited = 0";
            }
        };
        this.updateDeleted = new m0(__db) {
            @Override
            public String d() {
                // This sets a flag and leaves the row in place. getActive skips rows with the flag
                // set, and getAll still returns them.
                return "UPDATE playlist set is_deleted = ? WHERE id = ?";
            }
        };
        this.clearServerIds = new m0(__db) {
            @Override
            public String d() {
                // There is no WHERE clause, so every row loses its server_id.
                return "UPDATE playlist SET server_id = null";
            }
        };
        this.deleteWebPlaylists = new m0(__db) {
            @Override
            public String d() {
                // Only rows whose media_type equals 'WEB' are removed. Rows with any other value,
                // or NULL, stay.
                return "DELETE FROM playlist WHERE media_type = 'WEB'";
            }
        };
    }

    @Override
    public long insert(final Playlist playlist) {
        database.b();
        database.c();
        try {
            final long _result = insertAdapter.k(playlist);
            database.A();
            return _result;
        } finally {
            database.i();
        }
    }

    @Override
    public void insertAll(final List<Playlist> playlists) {
        database.b();
        database.c();
        try {
            // The whole list goes through a single c()/A()/i() bracket rather than one bracket per
            // row.
            insertAdapter.h(playlists);
            database.A();
        } finally {
            database.i();
        }
    }

    @Override
    public void delete(final Playlist playlist) {
        database.b();
        database.c();
        try {
            deleteAdapter.h(playlist);
            database.A();
        } finally {
            database.i();
        }
    }

    @Override
    public void updateDetails(final int id, final String name, final String url,
            final boolean isEdited) {
        database.b();
        // Parameters are bound before c(), and only u4() and A() sit inside try. f() receives the
        // statement in finally after i(), whether or not u4() threw.
        final d.e0.a.h_2 _stmt = updateNameAndUrl.a();
        if (name == null) {
            _stmt.ab(1);
        } else {
            _stmt.N3(1, name);
        }
        if (url == null) {
            _stmt.ab(2);
        } else {
            _stmt.N3(2, url);
        }
        final int _tmp;
        _tmp = isEdited ? 1 : 0;
        _stmt.T6(3, _tmp);
        _stmt.T6(4, id);
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            updateNameAndUrl.f(_stmt);
        }
    }

    @Override
    public void updateServerId(final int id, final String serverId) {
        database.b();
        final d.e0.a.h_2 _stmt = updateServerId.a();
        if (serverId == null) {
            _stmt.ab(1);
        } else {
            _stmt.N3(1, serverId);
        }
        _stmt.T6(2, id);
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            updateServerId.f(_stmt);
        }
    }

    @Override
    public void resetEditedFlags() {
        database.b();
        final d.e0.a.h_2 _stmt = clearEditedFlags.a();
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            clearEditedFlags.f(_stmt);
        }
    }

    @Override
    public void updateDeletedStatus(final int id, final boolean isDeleted) {
        database.b();
        final d.e0.a.h_2 _stmt = updateDeleted.a();
        final int _tmp;
        _tmp = isDeleted ? 1 : 0;
        _stmt.T6(1, _tmp);
        _stmt.T6(2, id);
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            updateDeleted.f(_stmt);
        }
    }

    @Override
    public void clearServerIds() {
        database.b();
        final d.e0.a.h_2 _stmt = clearServerIds.a();
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            clearServerIds.f(_stmt);
        }
    }

    @Override
    public void deleteWebPlaylists() {
        database.b();
        final d.e0.a.h_2 _stmt = deleteWebPlaylists.a();
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            deleteWebPlaylists.f(_stmt);
        }
    }

    @Override
    public List<Playlist> getActive() {
        // SQLite table names are case-insensitive, so "Playlist" here is the same table as
        // "playlist" in the writes.
        final String _sql = "SELECT * FROM Playlist WHERE is_deleted = 0";
        final h0 _statement = h0.g(_sql, 0);
        database.b();
        final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop, so the result does not
            // depend on the column order that SELECT * yields.
            final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
            final int _cursorIndexOfName = d.b0.v0.b.c(_cursor, "name");
            final int _cursorIndexOfUrl = d.b0.v0.b.c(_cursor, "url");
            final int _cursorIndexOfMediaType = d.b0.v0.b.c(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = d.b0.v0.b.c(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = d.b0.v0.b.c(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = d.b0.v0.b.c(_cursor, "is_edited");
            // The list is sized from getCount(). An empty table gives an empty list, never null.
            final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Playlist _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                final boolean _tmpIsDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                // Any non-zero value reads as true, which matches the 1/0 that the insert writes.
                _tmpIsDeleted = _tmp != 0;
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final boolean _tmpIsEdited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_1 != 0;
                _item = new Playlist(_tmpId,_tmpName,_tmpUrl,_tmpMediaType,_tmpIsDeleted,_tmpServerId,_tmpIsEdited);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and _statement.a() runs in finally, so both happen even when
            // mapping a row throws.
            _cursor.close();
            _statement.a();
        }
    }

    @Override
    public List<Playlist> getAll() {
        // Unlike getActive, this also returns rows with is_deleted set.
        final String _sql = "SELECT * FROM Playlist";
        final h0 _statement = h0.g(_sql, 0);
        database.b();
        final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
            final int _cursorIndexOfName = d.b0.v0.b.c(_cursor, "name");
            final int _cursorIndexOfUrl = d.b0.v0.b.c(_cursor, "url");
            final int _cursorIndexOfMediaType = d.b0.v0.b.c(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = d.b0.v0.b.c(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = d.b0.v0.b.c(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = d.b0.v0.b.c(_cursor, "is_edited");
            final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Playlist _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                final boolean _tmpIsDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp != 0;
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final boolean _tmpIsEdited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_1 != 0;
                _item = new Playlist(_tmpId,_tmpName,_tmpUrl,_tmpMediaType,_tmpIsDeleted,_tmpServerId,_tmpIsEdited);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.a();
        }
    }

    @Override
    public Playlist getByUrl(final String url) {
        // Only the first matching row is returned, or null when none matches. There is no ORDER
        // BY, so which row comes first is not defined when several share a url. SQL equality never
        // holds against NULL, so a row with a NULL url is never found here.
        final String _sql = "SELECT * FROM playlist WHERE url = ?";
        final h0 _statement = h0.g(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.ab(_argIndex);
        } else {
            _statement.N3(_argIndex, url);
        }
        database.b();
        final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
            final int _cursorIndexOfName = d.b0.v0.b.c(_cursor, "name");
            final int _cursorIndexOfUrl = d.b0.v0.b.c(_cursor, "url");
            final int _cursorIndexOfMediaType = d.b0.v0.b.c(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = d.b0.v0.b.c(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = d.b0.v0.b.c(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = d.b0.v0.b.c(_cursor, "is_edited");
            final Playlist _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                final boolean _tmpIsDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp != 0;
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final boolean _tmpIsEdited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_1 != 0;
                _result = new Playlist(_tmpId,_tmpName,_tmpUrl,_tmpMediaType,_tmpIsDeleted,_tmpServerId,_tmpIsEdited);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.a();
        }
    }

    @Override
    public Playlist getByNameAndUrl(final String name, final String url) {
        // Both name and url must match exactly. The first-row and NULL rules are the same as in
        // getByUrl.
        final String _sql = "SELECT * FROM playlist WHERE name = ? AND url = ?";
        final h0 _statement = h0.g(_sql, 2);
        int _argIndex = 1;
        if (name == null) {
            _statement.ab(_argIndex);
        } else {
            _statement.N3(_argIndex, name);
        }
        // Placeholder 1 is name and 2 is url, in the order they appear in the SQL.
        _argIndex = 2;
        if (url == null) {
            _statement.ab(_argIndex);
        } else {
            _statement.N3(_argIndex, url);
        }
        database.b();
        final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
            final int _cursorIndexOfName = d.b0.v0.b.c(_cursor, "name");
            final int _cursorIndexOfUrl = d.b0.v0.b.c(_cursor, "url");
            final int _cursorIndexOfMediaType = d.b0.v0.b.c(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = d.b0.v0.b.c(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = d.b0.v0.b.c(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = d.b0.v0.b.c(_cursor, "is_edited");
            final Playlist _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                final boolean _tmpIsDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp != 0;
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final boolean _tmpIsEdited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_1 != 0;
                _result = new Playlist(_tmpId,_tmpName,_tmpUrl,_tmpMediaType,_tmpIsDeleted,_tmpServerId,_tmpIsEdited);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.a();
        }
    }
}
