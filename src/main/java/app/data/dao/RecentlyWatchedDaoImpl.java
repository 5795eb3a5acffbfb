package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.garvora.iptv.models.RecentlyWatched;

import d.b0.e0;
import d.b0.h0;
import d.b0.m0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes rows of recently_watched. Writes use the same order as the playlist DAO: b(),
 * c(), the statement, A() only after it returned, and i() in finally.
 */
public final class RecentlyWatchedDaoImpl implements RecentlyWatchedDao {
    private final e0 database;

    private final d.b0.j_2<RecentlyWatched> insertAdapter;

    private final m0 deleteStatement;

    private final m0 updateOrderStatement;

    public RecentlyWatchedDaoImpl(e0 __db) {
        this.database = __db;
        this.insertAdapter = new d.b0.j_2<RecentlyWatched>(__db) {
            @Override
            public String d() {
                // As for playlists, nullif binds an id of 0 as NULL, and OR REPLACE replaces a row
                // that clashes on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `recently_watched` (`id`,`tv_name`,`tv_logo`,`tv_url`,`order_in_category`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(d.e0.a.h_2 stmt, RecentlyWatched value) {
                // Placeholder order is id, tv_name, tv_logo, tv_url, order_in_category.
                stmt.T6(1, value.getId());
                if (value.getName() == null) {
                    stmt.ab(2);
                } else {
                    stmt.N3(2, value.getName());
                }
                if (value.getLogo() == null) {
                    stmt.ab(3);
                } else {
                    stmt.N3(3, value.getLogo());
                }
                if (value.getUrl() == null) {
                    stmt.ab(4);
                } else {
                    stmt.N3(4, value.getUrl());
                }
                // order_in_category is bound as an int, so it is never written as NULL.
                stmt.T6(5, value.getPosition());
            }
        };
        this.deleteStatement = new m0(__db) {
            @Override
            public String d() {
                return "DELETE FROM recently_watched WHERE id = ?";
            }
        };
        this.updateOrderStatement = new m0(__db) {
            @Override
            public String d() {
                return "UPDATE recently_watched SET order_in_category = ? where id = ?";
            }
        };
    }

    @Override
    public long insert(final RecentlyWatched channel) {
        database.b();
        database.c();
        try {
            final long _result = insertAdapter.k(channel);
            database.A();
            return _result;
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteById(final int channelId) {
        database.b();
        final d.e0.a.h_2 _stmt = deleteStatement.a();
        _stmt.T6(1, channelId);
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            deleteStatement.f(_stmt);
        }
    }

    @Override
    public void updateOrder(final int channelId, final int orderInCategory) {
        database.b();
        final d.e0.a.h_2 _stmt = updateOrderStatement.a();
        // SET comes before WHERE, so orderInCategory is placeholder 1 and channelId is placeholder
        // 2. If a caller swaps the two arguments the statement still runs, but on the wrong row.
        _stmt.T6(1, orderInCategory);
        _stmt.T6(2, channelId);
        database.c();
        try {
            _stmt.u4();
            database.A();
        } finally {
            database.i();
            updateOrderStatement.f(_stmt);
        }
    }

    @Override
    public List<RecentlyWatched> getAll() {
        // Rows that share an order_in_category value come back in no defined order.
        final String _sql = "SELECT * FROM recently_watched ORDER BY order_in_category ASC";
        final h0 _statement = h0.g(_sql, 0);
        database.b();
        final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
            final int _cursorIndexOfTvName = d.b0.v0.b.c(_cursor, "tv_name");
            final int _cursorIndexOfTvLogo = d.b0.v0.b.c(_cursor, "tv_logo");
            final int _cursorIndexOfTvUrl = d.b0.v0.b.c(_cursor, "tv_url");
            final int _cursorIndexOfOrderInCategory = d.b0.v0.b.c(_cursor, "order_in_category");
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
            _statement.a();
        }
    }

    @Override
    public LiveData<List<RecentlyWatched>> getAllLive() {
        final String _sql = "SELECT * FROM recently_watched ORDER BY order_in_category ASC";
        final h0 _statement = h0.g(_sql, 0);
        // The query runs inside call(), which closes its cursor each time but leaves _statement
        // untouched so it can run again. _statement.a() is reached only from finalize().
        return database.l().e(new String[] {"recently_watched"}, false, new Callable<List<RecentlyWatched>>() {
            @Override
            public List<RecentlyWatched> call() throws Exception {
                final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = d.b0.v0.b.c(_cursor, "id");
                    final int _cursorIndexOfTvName = d.b0.v0.b.c(_cursor, "tv_name");
                    final int _cursorIndexOfTvLogo = d.b0.v0.b.c(_cursor, "tv_logo");
                    final int _cursorIndexOfTvUrl = d.b0.v0.b.c(_cursor, "tv_url");
                    final int _cursorIndexOfOrderInCategory = d.b0.v0.b.c(_cursor, "order_in_category");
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
                _statement.a();
            }
        });
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM recently_watched";
        final h0 _statement = h0.g(_sql, 0);
        database.b();
        final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields exactly one row, so the 0 fallback only covers a cursor with
            // no rows.
            if(_cursor.moveToFirst()) {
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
    public int countByNameAndUrl(final String name, final String url) {
        // Both tv_name and tv_url must match exactly. A stored NULL in either column never
        // matches, so such rows are not counted.
        final String _sql = "SELECT count(*) FROM recently_watched where tv_name = ? AND tv_url = ?";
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
        database.b();
        final Cursor _cursor = d.b0.v0.c_2.d(database, _statement, false, null);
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
            _statement.a();
        }
    }
}
