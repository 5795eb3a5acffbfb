package app.network;

import android.content.Context;
import android.content.SharedPreferences;

/** Small SharedPreferences store for one-off flags and recorded choices (e.g. the "gdpr" consent choice). */
public final class EventTracker {
    private static final String PREFS_NAME = "event_tracker";
    private static final String KEY_PERMISSION_PENDING = "permission_pending";

    private final SharedPreferences prefs;

    public EventTracker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** True until setPermissionPending(false) is called. */
    public boolean isPermissionPending() {
        return prefs.getBoolean(KEY_PERMISSION_PENDING, true);
    }

    public void setPermissionPending(boolean pending) {
        prefs.edit().putBoolean(KEY_PERMISSION_PENDING, pending).apply();
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The stored value, or null when unset. */
    public String getValue(String key) {
        return prefs.getString(key, null);
    }
}
