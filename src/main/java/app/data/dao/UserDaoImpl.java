package app.data.dao;

import android.database.Cursor;

import app.data.model.User;

import d.b0.e0;
import d.b0.h0;
import d.b0.m0;
import d.b0.v0.b;
import d.b0.v0.c_2;
import d.e0.a.h_2;

public final class UserDaoImpl implements UserDao {
  private final e0 database;

  private final d.b0.j_2<User> insertionAdapter;

  private final d.b0.i_2<User> deletionAdapter;

  private final m0 updateNameStatement;

  private final m0 updateEmailAndTokenStatement;

  private final m0 updateTokenStatement;

  public UserDaoImpl(e0 database) {
    this.database = database;
    this.insertionAdapter = new d.b0.j_2<User>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE replaces a row that conflicts on a unique or primary key, so
        // re-inserting a user with the same key overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `user` (`id`,`name`,`email`,`token`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(h_2 statement, User value) {
        // Positions 1 to 4 must match the column order id, name, email, token in the SQL above.
        if (value.getId() == null) {
          statement.ab(1);
        } else {
          statement.N3(1, value.getId());
        }
        if (value.getName() == null) {
          statement.ab(2);
        } else {
          statement.N3(2, value.getName());
        }
        if (value.getEmail() == null) {
          statement.ab(3);
        } else {
          statement.N3(3, value.getEmail());
        }
        if (value.getToken() == null) {
          statement.ab(4);
        } else {
          statement.N3(4, value.getToken());
        }
      }
    };
    this.deletionAdapter = new d.b0.i_2<User>(database) {
      @Override
      public String d() {
        // Rows are matched on id alone; the other fields of the passed User play no part in the
        // delete.
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void g(h_2 statement, User value) {
        if (value.getId() == null) {
          statement.ab(1);
        } else {
          statement.N3(1, value.getId());
        }
      }
    };
    this.updateNameStatement = new m0(database) {
      @Override
      public String d() {
        // With no WHERE clause, every user row gets this name.
        return "UPDATE user SET name = ?";
      }
    };
    this.updateEmailAndTokenStatement = new m0(database) {
      @Override
      public String d() {
        // Every user row is updated. Email is parameter 1 and token is parameter 2, in the order
        // of the SET list.
        return "UPDATE user SET email = ?, token = ?";
      }
    };
    this.updateTokenStatement = new m0(database) {
      @Override
      public String d() {
        // With no WHERE clause, every user row gets this token.
        return "UPDATE user SET token = ?";
      }
    };
  }

  @Override
  public String getToken() {
    // LIMIT 1 without ORDER BY: with several users, SQLite does not define which token is
    // returned. An empty table returns null.
    final String _sql = "SELECT token from user LIMIT 1";
    final h0 _statement = h0.g(_sql, 0);
    this.database.b();
    final Cursor _cursor = c_2.d(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is token, the only selected column.
        _result = _cursor.getString(0);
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
  public void updateToken(String token) {
    this.database.b();
    final h_2 _stmt = this.updateTokenStatement.a();
    int _argIndex = 1;
    if(token == null) {
      _stmt.ab(_argIndex);
    } else {
      _stmt.N3(_argIndex, token);
    }
    this.database.c();
    try {
      _stmt.u4();
      this.database.A();
    } finally {
      this.database.i();
      this.updateTokenStatement.f(_stmt);
    }
  }

  @Override
  public void insert(final User user) {
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.i(user);
      this.database.A();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void updateName(String name) {
    this.database.b();
    final h_2 _stmt = this.updateNameStatement.a();
    int _argIndex = 1;
    if(name == null) {
      _stmt.ab(_argIndex);
    } else {
      _stmt.N3(_argIndex, name);
    }
    this.database.c();
    try {
      _stmt.u4();
      this.database.A();
    } finally {
      this.database.i();
      this.updateNameStatement.f(_stmt);
    }
  }

  @Override
  public User getUser() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final h0 _statement = h0.g(_sql, 0);
    this.database.b();
    final Cursor _cursor = c_2.d(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.c(_cursor, "id");
      final int _cursorIndexOfName = b.c(_cursor, "name");
      final int _cursorIndexOfEmail = b.c(_cursor, "email");
      final int _cursorIndexOfToken = b.c(_cursor, "token");
      final User _result;
      // An empty table yields null rather than an empty User.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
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
  public void delete(final User user) {
    this.database.b();
    this.database.c();
    try {
      this.deletionAdapter.h(user);
      this.database.A();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void updateEmailAndToken(String email, String token) {
    this.database.b();
    final h_2 _stmt = this.updateEmailAndTokenStatement.a();
    int _argIndex = 1;
    if(email == null) {
      _stmt.ab(_argIndex);
    } else {
      _stmt.N3(_argIndex, email);
    }
    // Token must bind to position 2; swapping it with email would write each value into the other
    // column.
    _argIndex = 2;
    if(token == null) {
      _stmt.ab(_argIndex);
    } else {
      _stmt.N3(_argIndex, token);
    }
    this.database.c();
    try {
      _stmt.u4();
      this.database.A();
    } finally {
      this.database.i();
      this.updateEmailAndTokenStatement.f(_stmt);
    }
  }
}
