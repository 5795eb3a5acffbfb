/*
 * Stand-in for the obfuscated name of Room's EntityInsertionAdapter (androidx.room 2.2.5): d() is
 * createQuery, g() bind, i() insert, k() insertAndReturnId and h() insert of a list.
 */
package d.b0;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import d.e0.a.h_2;

public abstract class j_2<T> extends EntityInsertionAdapter<T> {
    public j_2(RoomDatabase database) {
        super(database);
    }

    public abstract String d();

    public abstract void g(h_2 statement, T entity);

    @Override
    protected final String createQuery() {
        return d();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        g(new h_2(statement), entity);
    }

    public void i(T entity) {
        insert(entity);
    }

    public long k(T entity) {
        return insertAndReturnId(entity);
    }

    public void h(Iterable<? extends T> entities) {
        insert(entities);
    }
}
