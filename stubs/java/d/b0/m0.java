/*
 * Stand-in for the obfuscated name of Room's SharedSQLiteStatement (androidx.room 2.2.5): d() is
 * createQuery, a() acquire and f() release.
 */
package d.b0;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import d.e0.a.h_2;

public abstract class m0 extends SharedSQLiteStatement {
    public m0(RoomDatabase database) {
        super(database);
    }

    public abstract String d();

    @Override
    protected final String createQuery() {
        return d();
    }

    public h_2 a() {
        return new h_2(acquire());
    }

    public void f(h_2 statement) {
        release(statement.statement);
    }
}
