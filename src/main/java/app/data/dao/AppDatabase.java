package app.data.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database (file iptv.db in the app's database folder). Its tables are those that
 * the DAO implementations' SQL reads and writes; AppDatabase_Impl creates them.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static Context application;

    // One instance per application, so every DataSource shares its invalidation tracker
    public static synchronized AppDatabase get(Context context) {
        if (instance == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            // Screens query on the main thread
            instance = Room.databaseBuilder(application, AppDatabase.class, "iptv.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract PlaylistDao playlistDao();

    public abstract FavouriteChannelDao favouriteChannelDao();

    public abstract RecentlyWatchedDao recentlyWatchedDao();

    public abstract UserDao userDao();

    public abstract SubscriptionDao subscriptionDao();
}
