/*
 * Stores and reads subscription rows in a Room database through one insertion adapter and two
 * shared statements, all built once in the constructor and bound to the given database. Each write
 * first checks that it is not called from inside a suspending transaction. It then runs in its own
 * transaction, which commits only if the statement finished without throwing. The read acquires a
 * pooled query, maps at most one row, and closes the cursor and releases the query in a finally
 * block. The update and the delete have no WHERE clause, so they touch every row in the table.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.model.Subscription;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SubscriptionDaoImpl implements SubscriptionDao {
  private final RoomDatabase database;

  /**
   * Writes one Subscription per call with INSERT OR REPLACE, so a row that clashes on a key or
   * unique constraint is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<Subscription> insertionAdapter;

  private final SharedSQLiteStatement updateIsActiveStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SubscriptionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Subscription>(database) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list in order, and bind below fills them by the
        // same positions, so a column change has to be made in both places together.
        return "INSERT OR REPLACE INTO `subscription` (`id`,`order_id`,`purchase_token`,`subscription`,`purchase_date`,`end_date`,`is_active`,`subscription_token`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Subscription value) {
        // Each nullable string field is bound as SQL NULL when absent instead of being passed to
        // bindString.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOrderId());
        }
        if (value.getPurchaseToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPurchaseToken());
        }
        // The subscription value is numeric and is bound with no null check.
        statement.bindLong(4, value.getSubscription());
        if (value.getPurchaseDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPurchaseDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEndDate());
        }
        final int _tmp;
        // SQLite has no boolean type, so isActive is stored as 1 for true and 0 for false, and
        // getSubscription reads any nonzero value back as true.
        _tmp = value.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (value.getSubscriptionToken() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSubscriptionToken());
        }
      }
    };
    this.updateIsActiveStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With no WHERE clause, the single bound value is written to is_active in every row.
        return "UPDATE subscription set is_active = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row; this shared statement is compiled once and reused across calls.
        return "DELETE FROM subscription";
      }
    };
  }

  @Override
  public void insert(final Subscription subscription) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(subscription);
      // The commit is marked only after the insert has returned; if the insert throws,
      // endTransaction runs without this mark and the write is rolled back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Subscription getSubscription() {
    // LIMIT 1 returns only the first row the query yields even when the table holds several, and
    // with no ORDER BY, SQLite decides which row that is.
    final String _sql = "SELECT * from subscription LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, and a missing column throws
      // instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_token");
      final Subscription _result;
      // On an empty table moveToFirst is false, so the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPurchaseToken;
        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        final int _tmpSubscription;
        _tmpSubscription = _cursor.getInt(_cursorIndexOfSubscription);
        final String _tmpPurchaseDate;
        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Any nonzero stored value maps to true; for example 1 or 2 gives true, and 0 gives false.
        _tmpIsActive = _tmp != 0;
        final String _tmpSubscriptionToken;
        _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
        _result = new Subscription(_tmpId,_tmpOrderId,_tmpPurchaseToken,_tmpSubscription,_tmpPurchaseDate,_tmpEndDate,_tmpIsActive,_tmpSubscriptionToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool on every path, including when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, which must go back through release in the
    // finally block so a later call can reuse it.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void updateActive(boolean active) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateIsActiveStatement.acquire();
    // The query has one placeholder, so the value goes to index 1; for example updateActive(false)
    // binds 0 and every row ends with is_active = 0.
    int _argIndex = 1;
    final int _tmp;
    _tmp = active ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateIsActiveStatement.release(_stmt);
    }
  }
}
