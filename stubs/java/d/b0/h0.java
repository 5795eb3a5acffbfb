/*
 * Stand-in for the obfuscated name of Room's RoomSQLiteQuery (androidx.room 2.2.5), which has no
 * public constructor: this wraps one and hands each short name on to its real member.
 */
package d.b0;

import androidx.room.RoomSQLiteQuery;

public final class h0 {
    public final RoomSQLiteQuery query;

    private h0(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire */
    public static h0 g(String sql, int argumentCount) {
        return new h0(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** release */
    public void a() {
        query.release();
    }

    /** bindNull */
    public void ab(int index) {
        query.bindNull(index);
    }

    /** bindString */
    public void N3(int index, String value) {
        query.bindString(index, value);
    }

    /** bindLong */
    public void T6(int index, long value) {
        query.bindLong(index, value);
    }
}
