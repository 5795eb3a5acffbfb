/*
 * Stores and reads user rows in a Room database using one insertion adapter, one deletion adapter
 * and three shared update statements, all built in the constructor against the given database.
 * Each write first checks that it is not called from a suspending transaction. It then runs in its
 * own transaction that commits only if the statement completed, and shared statements are released
 * afterwards for reuse. Reads fetch at most one row with LIMIT 1 and return null when the table is
 * empty. The three update statements have no WHERE clause, so each one rewrites its columns in
 * every row.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.model.User;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl implements UserDao {
  private final RoomDatabase database;

  /**
   * Writes a User with INSERT OR REPLACE, so a row that clashes on a key or unique constraint is
   * replaced by the new values.
   */
  private final EntityInsertionAdapter<User> insertionAdapter;

  /**
   * Deletes by id only; the other fields of the passed User play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<User> deletionAdapter;

  private final SharedSQLiteStatement updateNameStatement;

  private final SharedSQLiteStatement updateEmailAndTokenStatement;

  private final SharedSQLiteStatement updateTokenStatement;

  public UserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 match id, name, email and token in that order, and bind below fills
        // them by the same positions.
        return "INSERT OR REPLACE INTO `user` (`id`,`name`,`email`,`token`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // Each absent field is bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        if (value.getToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getToken());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // With a null id the statement becomes id = NULL, which matches no row in SQL, so nothing
        // is deleted.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.updateNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE user SET name = ?";
      }
    };
    this.updateEmailAndTokenStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the email and 2 the token, matching the order in which
        // updateEmailAndToken binds them.
        return "UPDATE user SET email = ?, token = ?";
      }
    };
    this.updateTokenStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE user SET token = ?";
      }
    };
  }

  @Override
  public String getToken() {
    // Only one column is selected, so the value is read at cursor index 0.
    final String _sql = "SELECT token from user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // The method returns null both when the table is empty and when the first row's token is
      // NULL, so callers cannot tell these cases apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateToken(String token) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateTokenStatement.acquire();
    int _argIndex = 1;
    // A null token is bound as NULL and clears the token in every row instead of being rejected.
    if(token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // The commit is marked only after the update has run; an exception skips this step and
      // endTransaction rolls the change back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Releasing in the finally block returns the shared statement even when the update throws,
      // so the next call can acquire it.
      this.updateTokenStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final User user) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the adapter's INSERT OR REPLACE with the User's four fields bound by position.
      this.insertionAdapter.insert(user);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateName(String name) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateNameStatement.acquire();
    int _argIndex = 1;
    // As in updateToken, a null name sets the name column to NULL in every row.
    if(name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateNameStatement.release(_stmt);
    }
  }

  @Override
  public User getUser() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name, and a column missing from the result throws instead
      // of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final User _result;
      if(_cursor.moveToFirst()) {
        // The User is built with its no-argument constructor and then filled through one setter
        // per column.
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
        // When there is no row, the result is null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final User user) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter's count of deleted rows is not passed back to the caller.
      this.deletionAdapter.handle(user);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateEmailAndToken(String email, String token) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateEmailAndTokenStatement.acquire();
    int _argIndex = 1;
    if(email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    // Email and token share one statement, so both columns change in a single UPDATE within one
    // transaction.
    _argIndex = 2;
    if(token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateEmailAndTokenStatement.release(_stmt);
    }
  }
}
