/*
 * Implements the abstract database by hand. It creates version 1 of the five tables from fixed
 * SQL, tells Room's invalidation tracker which tables to watch, and hands out one lazily made DAO
 * object of each kind. Room builds the open helper through createOpenHelper. When the file opens,
 * the delegate's onOpen binds the database and starts the tracker, which Room's LiveData queries
 * use to learn of writes. TABLES and CREATE must name the same tables, because creating uses one
 * list while dropping, clearing and tracking use the other.
 */
package app.data.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room's annotation processor would generate for AppDatabase (Room.databaseBuilder finds it
 * by this name): the schema and the five DAO implementations.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Names must match the CREATE statements, because the tracker, dropAllTables and
     * clearAllTables act only on the tables listed here.
     */
    private static final String[] TABLES = {"playlist", "favourite_channels", "recently_watched", "user", "subscription"};

    /**
     * Each statement uses IF NOT EXISTS, so running it on a file that already has the table leaves
     * that table and its rows alone.
     */
    private static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `media_type` TEXT, `is_deleted` INTEGER NOT NULL, `server_id` TEXT, `is_edited` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `favourite_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `logo` TEXT, `url` TEXT)",
        "CREATE TABLE IF NOT EXISTS `recently_watched` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tv_name` TEXT, `tv_logo` TEXT, `tv_url` TEXT, `order_in_category` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `token` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `subscription` (`id` TEXT NOT NULL, `order_id` TEXT, `purchase_token` TEXT, `subscription` INTEGER NOT NULL, `purchase_date` TEXT, `end_date` TEXT, `is_active` INTEGER NOT NULL, `subscription_token` TEXT, PRIMARY KEY(`id`))"
    };

    /**
     * Each DAO field starts null and is filled on the first call to its getter. The getters are
     * synchronized, so two threads calling at once get the same object.
     */
    private PlaylistDao playlistDao;
    private FavouriteChannelDao favouriteChannelDao;
    private RecentlyWatchedDao recentlyWatchedDao;
    private UserDao userDao;
    private SubscriptionDao subscriptionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // file.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Drops every table in TABLES. Room calls this when it recreates the schema, as on
                // a destructive migration.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Binds the opened database to Room, then starts invalidation tracking on it.
                // Without this, LiveData queries would not refresh after writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Wraps the delegate in RoomOpenHelper, which stores the fixed identity hash in the file
        // and checks it on later opens. It then builds the platform helper with the factory Room
        // was configured with.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "iptv-schema-1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks exactly the tables in TABLES, so writes to a table left out of that list would
        // never trigger a refresh.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The deletes run in one transaction, so if a statement throws, no table is emptied.
        // endTransaction in finally always closes the transaction.
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized PlaylistDao playlistDao() {
        // Lazy creation: every call for this database instance returns the same DAO object.
        if (playlistDao == null) {
            playlistDao = new PlaylistDaoImpl(this);
        }
        return playlistDao;
    }

    @Override
    public synchronized FavouriteChannelDao favouriteChannelDao() {
        if (favouriteChannelDao == null) {
            favouriteChannelDao = new FavouriteChannelDaoImpl(this);
        }
        return favouriteChannelDao;
    }

    @Override
    public synchronized RecentlyWatchedDao recentlyWatchedDao() {
        if (recentlyWatchedDao == null) {
            recentlyWatchedDao = new RecentlyWatchedDaoImpl(this);
        }
        return recentlyWatchedDao;
    }

    @Override
    public synchronized UserDao userDao() {
        if (userDao == null) {
            userDao = new UserDaoImpl(this);
        }
        return userDao;
    }

    @Override
    public synchronized SubscriptionDao subscriptionDao() {
        if (subscriptionDao == null) {
            subscriptionDao = new SubscriptionDaoImpl(this);
        }
        return subscriptionDao;
    }
}
