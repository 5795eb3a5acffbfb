/* Stand-in for the obfuscated name of Room's DBUtil: d() is query. */
package d.b0.v0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import d.b0.h0;

public final class c_2 {
    private c_2() {}

    public static Cursor d(RoomDatabase database, h0 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(database, query.query, maybeCopy, signal);
    }
}
