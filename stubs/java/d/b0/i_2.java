/*
 * Stand-in for the obfuscated name of Room's EntityDeletionOrUpdateAdapter (androidx.room 2.2.5):
 * d() is createQuery, g() bind and h() handle.
 */
package d.b0;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import d.e0.a.h_2;

public abstract class i_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public i_2(RoomDatabase database) {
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

    public int h(T entity) {
        return handle(entity);
    }
}
