/*
 * Exercises DataSource against the real SQLite file under the test application, covering
 * playlists, favourites, recently watched entries, the stored user and subscription, and Room
 * LiveData. Each test's first assertions expect empty tables. A separate read-only connection
 * reads raw playlist rows, so the assertions see what was written, including soft-deleted rows
 * that DataSource's own queries hide. Playlists are compared as short strings of name, URL, server
 * id and edit flag, so one list assertion checks order and content together.
 */
package app.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.data.model.FavouriteChannel;
import app.data.model.Subscription;
import app.data.model.User;

import com.garvora.iptv.models.M3UItem;
import com.garvora.iptv.models.Playlist;
import com.garvora.iptv.models.RecentlyWatched;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own DataSource.
     */
    private final DataSource data = new DataSource(context);

    /** The playlist row in the database file: name|url|media_type|is_deleted|server_id|is_edited. */
    private String row(int id) {
        // "iptv.db" is the database file DataSource is expected to write; getDatabasePath resolves
        // it under the application's database directory.
        String path = context.getDatabasePath("iptv.db").getPath();
        // Read-only, so the check cannot change the row; try-with-resources closes the cursor and
        // the database before returning.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT * FROM playlist WHERE id = ?", new String[] {String.valueOf(id)})) {
            // Fails clearly when no row has this id, rather than throwing later from getString.
            assertTrue(c.moveToFirst());
            String row = c.getString(c.getColumnIndexOrThrow("name"));
            for (String column : new String[] {"url", "media_type", "is_deleted", "server_id", "is_edited"}) {
                row += "|" + c.getString(c.getColumnIndexOrThrow(column));
            }
            return row;
        }
    }

    private static List<String> names(List<Playlist> playlists) {
        List<String> names = new ArrayList<>();
        for (Playlist p : playlists) names.add(p.getName() + "@" + p.getUrl() + "#" + p.getServerId() + (p.isEdited() ? "*" : ""));
        return names;
    }

    @Test
    public void playlistAddedEditedAndSwipeDeletedStaysHiddenInDatabaseFile() {
        Playlist news = new Playlist("News", "http://h/news.m3u", "WEB");
        // addPlaylist returns the new row id, but news is not given it until setId below, and
        // savePlaylist needs it.
        int id = data.addPlaylist(news);
        int other = data.addPlaylist(new Playlist("Local", "content://f/local.m3u", "FILE"));
        assertTrue(id > 0 && other != id);
        assertEquals("News|http://h/news.m3u|WEB|0|null|0", row(id));
        news.setId(id);
        assertEquals(id, data.findPlaylistByUrl("http://h/news.m3u").getId());
        assertNull(data.findPlaylistByUrl("http://h/none.m3u"));

        // The edit dialog: a new name and URL, flagged edited
        news.setName("World");
        news.setUrl("http://h/world.m3u");
        news.setEdited(true);
        // savePlaylist rewrites name, URL and is_edited in the same row, so the old URL is no
        // longer found.
        data.savePlaylist(news);
        assertEquals("World|http://h/world.m3u|WEB|0|null|1", row(id));
        assertNull(data.findPlaylistByUrl("http://h/news.m3u"));
        assertEquals("World", data.findPlaylistByUrl("http://h/world.m3u").getName());

        // Swipe left: local soft delete at once, then the server's answer saves the same object
        data.delete(news, true);
        assertEquals(Arrays.asList("Local@content://f/local.m3u#null"), names(data.loadPlaylists()));
        // Saving the same object afterwards keeps the row soft-deleted: is_deleted stays 1 and
        // findPlaylistByUrl skips it.
        data.save(news);
        assertNull(data.findPlaylistByUrl("http://h/world.m3u"));
        assertEquals("World|http://h/world.m3u|WEB|1|null|1", row(id));
        // Added again later, the URL is a duplicate for the dialog's check
        int again = data.addPlaylist(new Playlist("Again", "http://h/world.m3u", "WEB"));
        assertEquals(again, data.findPlaylistByUrl("http://h/world.m3u").getId());
    }

    @Test
    public void syncAppliesTheServersAnswerThenAFreeUserLosesServerIds() {
        int moved = data.addPlaylist(new Playlist("A", "http://h/a", "WEB"));
        int renamed = data.addPlaylist(new Playlist("B", "http://h/b", "WEB"));
        // The full constructor makes C already edited with a null server id before sync.
        int kept = data.addPlaylist(new Playlist(0, "C", "http://h/c", "WEB", false, null, true));
        // The TV tab's sync, on the server's answer as Gson reads it
        String json = String.format("[{id:%d,remoteId:%1$d,name:A,url:'http://h/a2',serverId:1,isChanged:true},"
                + "{id:%d,remoteId:%2$d,name:B2,url:'http://h/b',serverId:2,isRenamed:true},"
                + "{id:%d,remoteId:%3$d,name:C,url:'http://h/c',serverId:3},{name:D,url:'http://h/d',serverId:4}]",
                moved, renamed, kept);
        List<Playlist> updates = new ArrayList<>();
        for (Playlist remote : new Gson().fromJson(json, Playlist[].class)) {
            // isChanged is checked before isRenamed, and rows with remoteId 0 are collected for a
            // bulk insert instead.
            if (remote.getRemoteId() != 0 && remote.isChanged()) data.save(remote);
            else if (remote.getRemoteId() != 0 && remote.isRenamed()) data.updatePlaylist(remote);
            else if (remote.getRemoteId() != 0) data.syncPlaylist(remote);
            else updates.add(remote);
        }
        // resetSync runs between the per-row updates and the insert; the expected list shows
        // server ids 1 and 3 survive it and B2 keeps a null server id.
        data.resetSync();
        data.insertAll(updates);
        assertEquals(Arrays.asList("A@http://h/a2#1", "B2@http://h/b#null", "C@http://h/c#3", "D@http://h/d#4"),
                names(data.loadPlaylists()));

        // After refreshPlaylists every loaded playlist has a null server id.
        data.refreshPlaylists();
        for (Playlist p : data.loadPlaylists()) assertNull(p.getServerId());
    }

    @Test
    public void favouriteIsFoundByNameAndUrlUntilDeleted() {
        FavouriteChannel bbc = new FavouriteChannel("BBC", "http://h/bbc.png", "http://h/bbc");
        M3UItem item = new M3UItem("BBC", "http://h/bbc", "http://h/bbc.png");
        // 0 means no stored favourite matches this name and URL.
        assertEquals(0, data.getFavouriteId(bbc));
        assertFalse(data.isFavourite(item));
        data.insertFavourite(bbc);
        data.insertFavourite(new FavouriteChannel("CNN", "http://h/cnn.png", "http://h/cnn"));
        int id = data.getFavouriteId(bbc);
        assertTrue(id > 0);
        assertTrue(data.isFavourite(item));
        // Newest first, as M3UItems
        List<M3UItem> favourites = data.getFavourites();
        assertEquals("CNN", favourites.get(0).getName());
        assertEquals("http://h/bbc", favourites.get(1).getTvURL());
        assertEquals("http://h/bbc.png", favourites.get(1).getLogo());

        // Only BBC goes; CNN remains, so one favourite is left.
        data.deleteFavourite(id);
        assertEquals(0, data.getFavouriteId(bbc));
        assertFalse(data.isFavourite(item));
        assertEquals(1, data.getFavourites().size());
    }

    @Test
    public void recentlyWatchedKeepsTheOrderThePlayerGivesIt() {
        // The last constructor argument is the position the list is ordered by.
        RecentlyWatched first = new RecentlyWatched("One", "l1", "http://h/1", 1);
        int one = data.insertRecentlyWatched(first);
        int two = data.insertRecentlyWatched(new RecentlyWatched("Two", "l2", "http://h/2", 2));
        assertTrue(one > 0 && two != one);
        assertTrue(data.hasRecentlyWatched(first));
        // Same name and logo but a different URL is not a match.
        assertFalse(data.hasRecentlyWatched(new RecentlyWatched("One", "l1", "http://h/x")));

        // Swapping positions (One to 3, Two to 1) puts Two first, so the list is ordered by
        // position ascending, not by insertion.
        data.updateRecentlyWatched(one, 3);
        data.updateRecentlyWatched(two, 1);
        List<RecentlyWatched> watched = data.getRecentlyWatched();
        assertEquals(two, watched.get(0).getId());
        assertEquals("One", watched.get(1).getName());
        assertEquals(3, watched.get(1).getPosition());

        data.deleteRecentlyWatched(two);
        assertEquals(1, data.getRecentlyWatched().size());
    }

    @Test
    public void tokenAndSubscriptionStateComeFromTheStoredRows() {
        // With empty tables there is no user, no token and no active subscription.
        assertNull(data.getUser());
        assertNull(data.getAccessToken());
        assertFalse(data.isSubscriptionActive());
        User user = new User();
        user.setId("u1");
        user.setEmail("a@b.c");
        user.setToken("tok");
        data.saveUser(user);
        // The access token is read back from the stored user row.
        assertEquals("tok", data.getAccessToken());
        assertEquals("a@b.c", data.getUser().getEmail());

        // Both saves use id "s1" and differ in their end value and boolean flag; only the second
        // makes the subscription active, so the second save replaces the first.
        data.saveSubscription(new Subscription("s1", "o", "p", 1, "2024-01-01", "2024-02-01", false, "t"));
        assertFalse(data.isSubscriptionActive());
        data.saveSubscription(new Subscription("s1", "o", "p", 1, "2024-01-01", "2025-02-01", true, "t"));
        assertTrue(data.isSubscriptionActive());
    }

    @Test
    public void recentlyWatchedLiveDataEmitsAgainAfterAnInsert() throws InterruptedException {
        AtomicReference<List<RecentlyWatched>> seen = new AtomicReference<>();
        // observeForever needs no lifecycle owner; Room posts its results to the main looper,
        // which poll idles.
        data.getRecentlyWatchedLive().observeForever(seen::set);
        // The first emission, from the empty table, is an empty list.
        poll(seen, 0);
        data.insertRecentlyWatched(new RecentlyWatched("One", "l1", "http://h/1", 1));
        poll(seen, 1);
        assertEquals("One", seen.get().get(0).getName());
    }

    private static void poll(AtomicReference<List<RecentlyWatched>> seen, int size) throws InterruptedException {
        // Up to 200 tries of 25 ms (about five seconds): each sleep lets Room's background query
        // finish, then idling the main looper delivers the posted value.
        for (int i = 0; i < 200 && (seen.get() == null || seen.get().size() != size); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(size, seen.get().size());
    }
}
