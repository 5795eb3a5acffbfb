/*
 * Opens playlists from the TV tab into PlaylistFragment and checks groups, search, channel taps,
 * error toasts, a picked file, and two races with the background file read. A local HttpServer
 * serves the M3U at /tv.m3u, a header-only file at /none.m3u, 404 at /missing.m3u and an empty 200
 * elsewhere. TvTabTest's helpers start MainActivity on the TV tab, idle the looper and fill in the
 * add dialog. Consent is recorded and every cached Retrofit client cleared before each test.
 */
package app.playlist.ui;

import static app.playlist.ui.TvTabTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.MainActivity;
import com.garvora.iptv.PlayerActivity;
import com.garvora.iptv.R;
import com.garvora.iptv.models.M3UItem;
import com.garvora.iptv.models.Playlist;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.data.dao.DataSource;
import app.network.EventTracker;
import app.network.RetrofitClient;

/** A playlist opened from the TV tab (PlaylistFragment): WEB and FILE, groups, channels, errors. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {
    /**
     * Three channels with News interleaved around Sports, so grouping and order can both be
     * checked.
     */
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1/n.png\" group-title=\"News\",News One\nhttp://127.0.0.1/n1.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sports\",Sport One\nhttp://127.0.0.1/s1.m3u8\n"
            + "#EXTINF:-1 group-title=\"News\",News Two\nhttp://127.0.0.1/n2.m3u8\n";
    HttpServer server;
    String base;
    MainActivity activity;
    DataSource data;

    @Before
    public void setUp() throws Exception {
        new EventTracker(RuntimeEnvironment.getApplication()).setValue("gdpr", "1");
        RetrofitClient.setRetrofit(null);
        RetrofitClient.setAuthRetrofit(null);
        RetrofitClient.setCustomRetrofit(null);
        data = new DataSource(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // /blank.m3u and any other unknown path get an empty 200; /missing.m3u also gets an
            // empty body with its 404.
            byte[] body = (path.equals("/tv.m3u") ? M3U : path.equals("/none.m3u") ? "#EXTM3U\n" : "").getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1.
            ex.sendResponseHeaders(path.equals("/missing.m3u") ? 404 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    View openTv() {
        // A one-element array works as an out-parameter for the activity TvTabTest starts.
        MainActivity[] started = new MainActivity[1];
        View tv = TvTabTest.openTv(started);
        activity = started[0];
        return tv;
    }

    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the TV tab's row and waits until the playlist shows its channels or closes. */
    Fragment open(View tv, int position) throws InterruptedException {
        row(tv.findViewById(R.id.rvPlaylists), position).performClick();
        idle();
        Fragment opened = activity.getSupportFragmentManager().findFragmentByTag("PLAYLIST_FRAGMENT");
        assertNotNull(opened);
        View view = opened.requireView();
        RecyclerView channels = view.findViewById(R.id.rvChannels);
        // Stops once channels arrive or the fragment has removed itself after an error.
        for (int i = 0; i < 200 && channels.getAdapter() == null && opened.isAdded(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return opened;
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void webPlaylistOpensToGroupsAndAChannelTapPlaysIt() throws Exception {
        data.addPlaylist(new Playlist("Web", base + "/tv.m3u", "WEB"));
        View view = open(openTv(), 0).requireView();
        RecyclerView groups = view.findViewById(R.id.rvGroups);
        RecyclerView channels = view.findViewById(R.id.rvChannels);
        assertEquals(View.VISIBLE, channels.getVisibility());
        // A clickable fragment view takes the taps so rows of the TV list beneath do not react.
        assertTrue(view.isClickable()); // taps stay off the TV list beneath
        assertEquals(List.of("All", "News", "Sports"), texts(groups, R.id.tvGroupName));
        // The "All" list shows both News channels before Sport One, grouped rather than in file
        // order.
        assertEquals(List.of("News One", "News Two", "Sport One"), texts(channels, R.id.tvChannelName));

        ((EditText) view.findViewById(R.id.search)).setText("sport");
        idle();
        assertEquals(List.of("Sport One"), texts(channels, R.id.tvChannelName));
        ((EditText) view.findViewById(R.id.search)).setText("");
        idle();
        assertEquals(3, channels.getAdapter().getItemCount());

        // Row 1 is the News group, after "All".
        row(groups, 1).performClick();
        idle();
        assertEquals(List.of("News One", "News Two"), texts(channels, R.id.tvChannelName));
        row(channels, 1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        M3UItem channel = player.getParcelableExtra("CHANNEL_INFO");
        assertEquals("News Two", channel.getName());
        assertEquals("http://127.0.0.1/n2.m3u8", channel.getTvURL());
        // Related channels are the chosen group's, so two, with News One first.
        ArrayList<M3UItem> related = player.getParcelableArrayListExtra("RELATED_CHANNELS");
        assertEquals(2, related.size());
        assertEquals("News One", related.get(0).getName());
    }

    @Test
    public void webErrorsShowTheirMessageAndClose() throws Exception {
        data.addPlaylist(new Playlist("Missing", base + "/missing.m3u", "WEB"));
        data.addPlaylist(new Playlist("Blank", base + "/blank.m3u", "WEB"));
        data.addPlaylist(new Playlist("None", base + "/none.m3u", "WEB"));
        View tv = openTv();
        // In row order: the 404, the empty 200 body, and the header-only file.
        String[] messages = {"File not found", "No playlist found in the URL", "No playlist found in this URL"};
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            row(tv.findViewById(R.id.rvPlaylists), i).performClick();
            for (int k = 0; k < 200 && ShadowToast.getTextOfLatestToast() == null; k++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // The fragment closed after its toast, leaving only the TV tab.
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size()); // the TV tab alone
        }
    }

    @Test
    public void pickedFileBecomesAFilePlaylistThatOpens() throws Exception {
        // MainActivity's own start-up request was answered earlier (one request at a time)
        new EventTracker(RuntimeEnvironment.getApplication()).setPermissionPending(false);
        View tv = openTv();
        TvTabTest.tapAction(tv, R.id.action_folder);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // An all-zero result array means every permission was granted, since PERMISSION_GRANTED is
        // 0.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();

        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadow.getNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri uri = Uri.parse("content://files.test/docs/tv.m3u");
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        Dialog d = TvTabTest.dialog(activity);
        EditText url = d.findViewById(R.id.iptvUrl);
        // For a file the URL field shows the URI's last segment and cannot be edited.
        assertEquals("tv.m3u", url.getText().toString());
        assertFalse(url.isEnabled());
        TvTabTest.submit(d, "My file", null);
        assertEquals("FILE", data.findPlaylistByUrl(uri.toString()).getMediaType());
        RecyclerView rv = tv.findViewById(R.id.rvPlaylists);
        assertEquals("tv.m3u", ((TextView) row(rv, 0).findViewById(R.id.tvPlaylistUrl)).getText().toString());

        // Registered only now, just before opening, so the playlist is read only when tapped.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(M3U.getBytes(StandardCharsets.UTF_8)));
        View view = open(tv, 0).requireView();
        assertEquals(List.of("All", "News", "Sports"), texts(view.findViewById(R.id.rvGroups), R.id.tvGroupName));
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.rvChannels)).getAdapter().getItemCount());
    }

    @Test
    public void typingWhileAFileLoadsWaitsForItsChannels() throws Exception {
        Uri uri = Uri.parse("content://files.test/docs/tv.m3u");
        data.addPlaylist(new Playlist("My file", uri.toString(), "FILE"));
        View tv = openTv();
        // Holds the read until the fragment is on screen.
        CountDownLatch read = new CountDownLatch(1);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(M3U.getBytes(StandardCharsets.UTF_8)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                try {
                    read.await();
                } catch (InterruptedException ignored) {
                }
                return super.read(b, off, len);
            }
        });
        row(tv.findViewById(R.id.rvPlaylists), 0).performClick();
        idle();
        View view = activity.getSupportFragmentManager().findFragmentByTag("PLAYLIST_FRAGMENT").requireView();
        read.countDown();
        // the worker thread has parsed the file once it hands the lists to the main thread
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(25);
        ((EditText) view.findViewById(R.id.search)).setText("sport");
        idle();
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.rvChannels)).getAdapter().getItemCount());
    }

    @Test
    public void aFileErrorAfterLeavingTheScreenIsDropped() throws Exception {
        // Keeps the worker's read blocked until the user has left the playlist.
        CountDownLatch left = new CountDownLatch(1);
        Thread[] worker = new Thread[1];
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception escaping the worker thread is captured here; the previous handler is
        // restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            Uri uri = Uri.parse("content://files.test/docs/broken.m3u");
            data.addPlaylist(new Playlist("Broken", uri.toString(), "FILE"));
            View tv = openTv();
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new InputStream() {
                @Override
                public int read() throws IOException {
                    // The worker thread is recorded so the test can join it.
                    worker[0] = Thread.currentThread();
                    try {
                        left.await();
                    } catch (InterruptedException ignored) {
                    }
                    throw new IOException("unreadable");
                }
            });
            row(tv.findViewById(R.id.rvPlaylists), 0).performClick();
            idle();
            ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_home);
            idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("PLAYLIST_FRAGMENT"));
            left.countDown();
            // After release the read throws; the join gives the error path up to five seconds, and
            // no uncaught exception may have reached the handler.
            for (int i = 0; i < 200 && worker[0] == null; i++) Thread.sleep(25);
            worker[0].join(5000);
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
