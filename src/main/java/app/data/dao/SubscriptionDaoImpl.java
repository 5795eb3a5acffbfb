package app.data.dao;

import android.database.Cursor;

import app.data.model.Subscription;

import d.b0.e0;
import d.b0.h0;
import d.b0.m0;
import d.b0.v0.b;
import d.b0.v0.c_2;
import d.e0.a.h_2;

/**
 * Reads take one row with LIMIT 1, and the update and delete statements carry no WHERE clause, so
 * this DAO treats the table as holding a single subscription.
 */
public final class SubscriptionDaoImpl implements SubscriptionDao {
  private final e0 database;

  private final d.b0.j_2<Subscription> insertionAdapter;

  private final m0 updateIsActiveStatement;

  private final m0 deleteAllStatement;

  public SubscriptionDaoImpl(e0 database) {
    this.database = database;
    this.insertionAdapter = new d.b0.j_2<Subscription>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE deletes any row that conflicts with a unique or primary key constraint
        // before writing, so inserting the same key twice leaves one row, not an error.
        return "INSERT OR REPLACE INTO `subscription` (`id`,`order_id`,`purchase_token`,`subscription`,`purchase_date`,`end_date`,`is_active`,`subscription_token`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(h_2 statement, Subscription value) {
        // Parameter positions 1 to 8 follow the column list in the SQL above; changing the order
        // on either side shifts values into the wrong columns.
        if (value.getId() == null) {
          statement.ab(1);
        } else {
          statement.N3(1, value.getId());
        }
        if (value.getOrderId() == null) {
          statement.ab(2);
        } else {
          statement.N3(2, value.getOrderId());
        }
        if (value.getPurchaseToken() == null) {
          statement.ab(3);
        } else {
          statement.N3(3, value.getPurchaseToken());
        }
        statement.T6(4, value.getSubscription());
        if (value.getPurchaseDate() == null) {
          statement.ab(5);
        } else {
          statement.N3(5, value.getPurchaseDate());
        }
        if (value.getEndDate() == null) {
          statement.ab(6);
        } else {
          statement.N3(6, value.getEndDate());
        }
        final int _tmp;
        // is_active is stored as 1 for true and 0 for false; getSubscription reads any nonzero
        // value as true.
        _tmp = value.isActive() ? 1 : 0;
        statement.T6(7, _tmp);
        if (value.getSubscriptionToken() == null) {
          statement.ab(8);
        } else {
          statement.N3(8, value.getSubscriptionToken());
        }
      }
    };
    this.updateIsActiveStatement = new m0(database) {
      @Override
      public String d() {
        // With no WHERE clause, every subscription row gets the same is_active value.
        return "UPDATE subscription set is_active = ?";
      }
    };
    this.deleteAllStatement = new m0(database) {
      @Override
      public String d() {
        return "DELETE FROM subscription";
      }
    };
  }

  @Override
  public void insert(final Subscription subscription) {
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.i(subscription);
      this.database.A();
    } finally {
      this.database.i();
    }
  }

  @Override
  public Subscription getSubscription() {
    // Without ORDER BY, SQLite does not define which row comes back when several exist.
    final String _sql = "SELECT * from subscription LIMIT 1";
    final h0 _statement = h0.g(_sql, 0);
    this.database.b();
    final Cursor _cursor = c_2.d(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.c(_cursor, "id");
      final int _cursorIndexOfOrderId = b.c(_cursor, "order_id");
      final int _cursorIndexOfPurchaseToken = b.c(_cursor, "purchase_token");
      final int _cursorIndexOfSubscription = b.c(_cursor, "subscription");
      final int _cursorIndexOfPurchaseDate = b.c(_cursor, "purchase_date");
      final int _cursorIndexOfEndDate = b.c(_cursor, "end_date");
      final int _cursorIndexOfIsActive = b.c(_cursor, "is_active");
      final int _cursorIndexOfSubscriptionToken = b.c(_cursor, "subscription_token");
      final Subscription _result;
      // An empty table yields null rather than a default Subscription.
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
        _tmpIsActive = _tmp != 0;
        final String _tmpSubscriptionToken;
        _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
        _result = new Subscription(_tmpId,_tmpOrderId,_tmpPurchaseToken,_tmpSubscription,_tmpPurchaseDate,_tmpEndDate,_tmpIsActive,_tmpSubscriptionToken);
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
  public void deleteAll() {
    this.database.b();
    final h_2 _stmt = this.deleteAllStatement.a();
    this.database.c();
    try {
      _stmt.u4();
      this.database.A();
    } finally {
      this.database.i();
      this.deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void updateActive(boolean active) {
    this.database.b();
    final h_2 _stmt = this.updateIsActiveStatement.a();
    int _argIndex = 1;
    final int _tmp;
    // Same encoding as the insert: true becomes 1 and false becomes 0.
    _tmp = active ? 1 : 0;
    _stmt.T6(_argIndex, _tmp);
    this.database.c();
    try {
      _stmt.u4();
      this.database.A();
    } finally {
      this.database.i();
      this.updateIsActiveStatement.f(_stmt);
    }
  }
}
