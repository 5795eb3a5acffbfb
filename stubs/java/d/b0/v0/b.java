/* Stand-in for the obfuscated name of Room's CursorUtil: c() is getColumnIndexOrThrow. */
package d.b0.v0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class b {
    private b() {}

    public static int c(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
