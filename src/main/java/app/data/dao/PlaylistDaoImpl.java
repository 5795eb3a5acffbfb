/*
 * Maps Playlist objects to and from rows of the playlist table through one RoomDatabase. The
 * constructor builds one insert adapter, one delete adapter and six reusable statements, all bound
 * to that database. Each write borrows one of them and runs it inside its own transaction. Each
 * read builds a pooled query, walks the cursor and turns every row into a Playlist, so results are
 * detached objects rather than live views. Booleans are stored as 1 and 0, and null strings as
 * NULL. A row marked with updateDeletedStatus stays in getAll but drops out of getActive, so
 * is_deleted hides a row without removing it.
 */
package app.data.dao;

import android.database.Cursor;

import com.garvora.iptv.models.Playlist;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the playlist table. Every write follows one order:
 * assertNotSuspendingTransaction(), beginTransaction(), the statement, then
 * setTransactionSuccessful() only once the statement returned without throwing, and
 * endTransaction() in finally so it runs on both paths. New write methods should keep this order.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
    /**
     * Every adapter and statement below is built against this database, and every method uses it
     * for transactions and queries, so all reads and writes here go through the same database.
     */
    private final RoomDatabase database;

    /**
     * Reuses one compiled INSERT OR REPLACE statement for both insert and insertAll, and writes
     * all seven columns of a Playlist, id included.
     */
    private final EntityInsertionAdapter<Playlist> insertAdapter;

    /**
     * Deletes by id alone, so only the id of the Playlist handed to delete matters and its other
     * fields are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<Playlist> deleteAdapter;

    /**
     * Backs updateDetails, which rewrites name, url and is_edited together, so a caller changing
     * only one of them must pass the current values of the others.
     */
    private final SharedSQLiteStatement updateNameAndUrl;

    /**
     * Backs updateServerId and sets the column to exactly the value given; a null clears it for
     * one row, while clearServerIds clears every row.
     */
    private final SharedSQLiteStatement updateServerId;

    /**
     * Backs resetEditedFlags; the SQL has no WHERE and no parameters, so it touches every row.
     */
    private final SharedSQLiteStatement clearEditedFlags;

    /**
     * Backs updateDeletedStatus, which sets the flag that getActive filters on.
     */
    private final SharedSQLiteStatement updateDeleted;

    /**
     * Backs clearServerIds; with no WHERE, every row's server_id becomes NULL.
     */
    private final SharedSQLiteStatement clearServerIds;

    /**
     * Backs deleteWebPlaylists; the media type is a literal in the SQL, so nothing is bound before
     * running it.
     */
    private final SharedSQLiteStatement deleteWebPlaylists;

    /**
     * Only stores the database and creates the adapter and statement objects; no SQL is run here.
     */
    public PlaylistDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Playlist>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a Playlist whose id is 0 is written
                // with a NULL id, and any other id is written as is. OR REPLACE removes a row that
                // clashes on a unique or primary key and stores this one, instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `playlist` (`id`,`name`,`url`,`media_type`,`is_deleted`,`server_id`,`is_edited`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Playlist value) {
                // Position 1 is the placeholder wrapped in nullif, so this value chooses between
                // NULL and the given id: getId() of 0 becomes NULL, while 17 stays 17.
                stmt.bindLong(1, value.getId());
                // Each nullable string is checked first, so a null field takes the bindNull branch
                // and never reaches bindString.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getMediaType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMediaType());
                }
                final int _tmp;
                // Flags are stored as integers, true as 1 and false as 0; the readers below turn
                // any nonzero integer back into true.
                _tmp = value.isDeleted() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                if (value.getServerId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getServerId());
                }
                final int _tmp_1;
                _tmp_1 = value.isEdited() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `playlist` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Playlist value) {
                // Only the id is bound, so a Playlist whose id matches no row deletes nothing and
                // raises no error.
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateNameAndUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders are name, url, is_edited and id in that order, which is the
                // order updateDetails binds them as positions 1 to 4.
                return "UPDATE playlist SET name = ?, url = ?, is_edited = ? WHERE id = ?";
            }
        };
        this.updateServerId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE playlist SET server_id = ? WHERE id = ?";
            }
        };
        this.clearEditedFlags = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows already at 0 and rows marked deleted are rewritten too, because nothing
                // narrows the update.
                return "UPDATE playlist SET is_edited = 0";
            }
        };
        this.updateDeleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // is_deleted is the same column getActive compares with 0.
                return "UPDATE playlist set is_deleted = ? WHERE id = ?";
            }
        };
        this.clearServerIds = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE playlist SET server_id = null";
            }
        };
        this.deleteWebPlaylists = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row whose media_type is NULL never equals 'WEB' in SQL, so such rows are kept.
                return "DELETE FROM playlist WHERE media_type = 'WEB'";
            }
        };
    }

    @Override
    public long insert(final Playlist playlist) {
        // Returns the row id that insertAndReturnId reports for the written row. If the statement
        // throws, setTransactionSuccessful is skipped, endTransaction rolls the insert back, and
        // the exception leaves this method.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(playlist);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Playlist> playlists) {
        // All rows share one transaction, so a failure on any row rolls back the rows already
        // written in this call and the list is stored whole or not at all; an empty list commits a
        // transaction that writes nothing.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes through a single beginTransaction()/setTransactionSuccessful()/
            // endTransaction() bracket rather than one bracket per row.
            insertAdapter.insert(playlists);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final Playlist playlist) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns how many rows were deleted; that count is dropped, so this method
            // returns normally whether or not a row matched.
            deleteAdapter.handle(playlist);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateDetails(final int id, final String name, final String url,
            final boolean isEdited) {
        database.assertNotSuspendingTransaction();
        // Parameters are bound before beginTransaction(), and only executeUpdateDelete() and
        // setTransactionSuccessful() sit inside try. release() receives the statement in finally
        // after endTransaction(), whether or not executeUpdateDelete() threw.
        final SupportSQLiteStatement _stmt = updateNameAndUrl.acquire();
        // A null name or url takes the bindNull branch and writes NULL into that column; it does
        // not leave the stored value unchanged.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        if (url == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, url);
        }
        final int _tmp;
        _tmp = isEdited ? 1 : 0;
        _stmt.bindLong(3, _tmp);
        // The id goes last, at position 4, to fill the WHERE placeholder; an id that matches no
        // row updates nothing and does not throw.
        _stmt.bindLong(4, id);
        database.beginTransaction();
        try {
            // The row count from executeUpdateDelete is discarded here, as in every other update
            // method in this class.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateNameAndUrl.release(_stmt);
        }
    }

    @Override
    public void updateServerId(final int id, final String serverId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateServerId.acquire();
        if (serverId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, serverId);
        }
        // Example: updateServerId(5, "abc") binds "abc" to position 1 and 5 to position 2, so only
        // the row with id 5 changes.
        _stmt.bindLong(2, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateServerId.release(_stmt);
        }
    }

    @Override
    public void resetEditedFlags() {
        database.assertNotSuspendingTransaction();
        // Nothing needs binding, so the acquired statement runs as it is and sets is_edited to 0
        // on every row.
        final SupportSQLiteStatement _stmt = clearEditedFlags.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearEditedFlags.release(_stmt);
        }
    }

    @Override
    public void updateDeletedStatus(final int id, final boolean isDeleted) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateDeleted.acquire();
        final int _tmp;
        // true binds 1, which makes getActive skip that row on its next call; false binds 0 and
        // makes it appear there again.
        _tmp = isDeleted ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        _stmt.bindLong(2, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateDeleted.release(_stmt);
        }
    }

    @Override
    public void clearServerIds() {
        database.assertNotSuspendingTransaction();
        // Clears server_id on every row, including rows marked deleted; updateServerId can later
        // set them again one row at a time.
        final SupportSQLiteStatement _stmt = clearServerIds.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearServerIds.release(_stmt);
        }
    }

    @Override
    public void deleteWebPlaylists() {
        database.assertNotSuspendingTransaction();
        // Every row whose media_type equals 'WEB' is removed by one statement in one transaction,
        // so either all of them go or none.
        final SupportSQLiteStatement _stmt = deleteWebPlaylists.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteWebPlaylists.release(_stmt);
        }
    }

    @Override
    public List<Playlist> getActive() {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields. The table is
        // written Playlist here and playlist in the writes; SQLite treats identifiers
        // case-insensitively, so both name the same table.
        final String _sql = "SELECT * FROM Playlist WHERE is_deleted = 0";
        // The second argument is the number of bind arguments, 0 here; the pooled query object is
        // handed back by release() in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The false argument tells DBUtil not to copy the cursor into memory first, and null means
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, so the mapping does not
            // depend on the column order SELECT * returns; a missing column throws here before any
            // row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
            // getCount sizes the list up front; with no matching rows the loop never runs and an
            // empty list is returned, not null.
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
                // Any nonzero stored value reads back as true, so 1 and 2 both give true and only
                // 0 gives false.
                _tmpIsDeleted = _tmp != 0;
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final boolean _tmpIsEdited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_1 != 0;
                // The constructor arguments follow the column order id, name, url, media_type,
                // is_deleted, server_id, is_edited.
                _item = new Playlist(_tmpId,_tmpName,_tmpUrl,_tmpMediaType,_tmpIsDeleted,_tmpServerId,_tmpIsEdited);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and _statement.release() runs in finally, so both happen even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Playlist> getAll() {
        // Same mapping as getActive but without the is_deleted filter, so rows marked deleted are
        // included.
        final String _sql = "SELECT * FROM Playlist";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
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
            _statement.release();
        }
    }

    @Override
    public Playlist getByUrl(final String url) {
        final String _sql = "SELECT * FROM playlist WHERE url = ?";
        // The single placeholder is position 1. A null url binds NULL, and url = NULL is never
        // true in SQL, so a null argument always makes this method return null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
            final Playlist _result;
            // Only the first matching row is read. If several rows share a url, which of them
            // comes first is not fixed, because the query has no ORDER BY.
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
                // No match gives null rather than an exception, so callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Playlist getByNameAndUrl(final String name, final String url) {
        final String _sql = "SELECT * FROM playlist WHERE name = ? AND url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // _argIndex is set to 1 for name and then to 2 for url, matching the order of the
        // placeholders in the SQL.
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
        // Both values must match in the same row; a null for either one matches nothing, and the
        // method returns null.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
            final Playlist _result;
            // As in getByUrl, only the first matching row is mapped, and any further matches are
            // ignored.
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
            _statement.release();
        }
    }
}
