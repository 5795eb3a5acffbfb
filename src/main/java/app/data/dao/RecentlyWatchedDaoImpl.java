/*
 * Stores and reads recently watched channel entries in the recently_watched table through one
 * RoomDatabase. Writes use an insert adapter and two reusable statements, each run inside its own
 * transaction. Both list reads sort by order_in_category: getAll returns one list, and getAllLive
 * returns LiveData that reruns the query when the invalidation tracker reports a change to the
 * table. The two count methods read one COUNT value from the first row of their cursor.
 * order_in_category is first written from getPosition on insert and later changed through
 * updateOrder, and it alone decides the order that both list reads return.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.garvora.iptv.models.RecentlyWatched;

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

/**
 * Reads and writes rows of recently_watched. Writes use the same order as the playlist DAO:
 * assertNotSuspendingTransaction(), beginTransaction(), the statement, setTransactionSuccessful()
 * only after it returned, and endTransaction() in finally.
 */
public final class RecentlyWatchedDaoImpl implements RecentlyWatchedDao {
    /**
     * Used by every method for transactions and queries, and by getAllLive for the invalidation
     * tracker that drives its LiveData.
     */
    private final RoomDatabase database;

    /**
     * Writes five columns. As with playlists, an id of 0 becomes NULL through nullif, and REPLACE
     * lets a row with the same key overwrite the stored one instead of failing.
     */
    private final EntityInsertionAdapter<RecentlyWatched> insertAdapter;

    /**
     * Backs deleteById and matches on the id column only.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Backs updateOrder and changes a single row chosen by id.
     */
    private final SharedSQLiteStatement updateOrderStatement;

    public RecentlyWatchedDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<RecentlyWatched>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recently_watched` (`id`,`tv_name`,`tv_logo`,`tv_url`,`order_in_category`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentlyWatched value) {
                // Placeholder order is id, tv_name, tv_logo, tv_url, order_in_category.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getLogo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogo());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUrl());
                }
                // getPosition fills order_in_category, the column both list reads sort by, so a
                // new entry's place in those lists is fixed here.
                stmt.bindLong(5, value.getPosition());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recently_watched WHERE id = ?";
            }
        };
        this.updateOrderStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE recently_watched SET order_in_category = ? where id = ?";
            }
        };
    }

    @Override
    public long insert(final RecentlyWatched channel) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id reported by insertAndReturnId; if the insert throws, the
            // transaction is never marked successful and endTransaction rolls it back.
            final long _result = insertAdapter.insertAndReturnId(channel);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final int channelId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // A channelId with no matching row deletes nothing and does not throw, because the
        // affected row count is not checked.
        _stmt.bindLong(1, channelId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void updateOrder(final int channelId, final int orderInCategory) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrderStatement.acquire();
        // The bind order reverses the parameter order: orderInCategory fills the SET placeholder
        // and channelId fills the WHERE one. Example: updateOrder(7, 2) sets order_in_category to
        // 2 on the row with id 7.
        _stmt.bindLong(1, orderInCategory);
        _stmt.bindLong(2, channelId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateOrderStatement.release(_stmt);
        }
    }

    @Override
    public List<RecentlyWatched> getAll() {
        // ASC puts the smallest order_in_category first. Rows with equal values come back in no
        // fixed order relative to each other.
        final String _sql = "SELECT * FROM recently_watched ORDER BY order_in_category ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTvName = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_name");
            final int _cursorIndexOfTvLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_logo");
            final int _cursorIndexOfTvUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_url");
            final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "order_in_category");
            // With an empty table the loop never runs and an empty list is returned, not null.
            final List<RecentlyWatched> _result = new ArrayList<RecentlyWatched>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecentlyWatched _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTv_name;
                _tmpTv_name = _cursor.getString(_cursorIndexOfTvName);
                final String _tmpTv_logo;
                _tmpTv_logo = _cursor.getString(_cursorIndexOfTvLogo);
                final String _tmpTv_url;
                _tmpTv_url = _cursor.getString(_cursorIndexOfTvUrl);
                final int _tmpOrder_in_category;
                // The last constructor argument takes order_in_category, the same value that
                // insert wrote from getPosition.
                _tmpOrder_in_category = _cursor.getInt(_cursorIndexOfOrderInCategory);
                _item = new RecentlyWatched(_tmpId,_tmpTv_name,_tmpTv_logo,_tmpTv_url,_tmpOrder_in_category);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<RecentlyWatched>> getAllLive() {
        // Same SQL as getAll; the difference is that the result is observed and the query is rerun
        // rather than read once.
        final String _sql = "SELECT * FROM recently_watched ORDER BY order_in_category ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs inside call(), which closes its cursor each time but leaves _statement
        // untouched so it can run again. _statement.release() is reached only from finalize().
        return database.getInvalidationTracker().createLiveData(new String[] {"recently_watched"}, false, new Callable<List<RecentlyWatched>>() {
            @Override
            public List<RecentlyWatched> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTvName = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_name");
                    final int _cursorIndexOfTvLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_logo");
                    final int _cursorIndexOfTvUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_url");
                    final int _cursorIndexOfOrderInCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "order_in_category");
                    final List<RecentlyWatched> _result = new ArrayList<RecentlyWatched>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentlyWatched _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTv_name;
                        _tmpTv_name = _cursor.getString(_cursorIndexOfTvName);
                        final String _tmpTv_logo;
                        _tmpTv_logo = _cursor.getString(_cursorIndexOfTvLogo);
                        final String _tmpTv_url;
                        _tmpTv_url = _cursor.getString(_cursorIndexOfTvUrl);
                        final int _tmpOrder_in_category;
                        _tmpOrder_in_category = _cursor.getInt(_cursorIndexOfOrderInCategory);
                        _item = new RecentlyWatched(_tmpId,_tmpTv_name,_tmpTv_logo,_tmpTv_url,_tmpOrder_in_category);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM recently_watched";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns exactly one row even for an empty table, so an empty table gives 0
            // through the first branch, and the else branch is only a fallback.
            if(_cursor.moveToFirst()) {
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
    public int countByNameAndUrl(final String name, final String url) {
        // Counts rows where both tv_name and tv_url match. Two stored entries with the same name
        // and url give 2; a null for either argument binds NULL, which equals nothing in SQL, so
        // the count is 0.
        final String _sql = "SELECT count(*) FROM recently_watched where tv_name = ? AND tv_url = ?";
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
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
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
}
