/*
 * Stand-in for the obfuscated name of androidx.sqlite's SupportSQLiteStatement: wraps the real
 * statement and hands ab/N3/T6/u4 on to bindNull/bindString/bindLong/executeUpdateDelete.
 */
package d.e0.a;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 {
    public final SupportSQLiteStatement statement;

    public h_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void ab(int index) {
        statement.bindNull(index);
    }

    public void N3(int index, String value) {
        statement.bindString(index, value);
    }

    public void T6(int index, long value) {
        statement.bindLong(index, value);
    }

    public int u4() {
        return statement.executeUpdateDelete();
    }
}
