/*
 * Drives MainActivity's TV tab under Robolectric against a local HTTP server, with a user logged
 * in through the real ApiService before each test. setUp points the iptv.api.url property at that
 * server, nulls RetrofitClient's Retrofit instances and stores the logged-in user with its token;
 * tearDown stops the server and clears the property. Tests click the sync button or swipe rows
 * through TvTabTest's helpers, then wait either for a toast text (waitFor) or for the OkHttp
 * dispatcher to have no running calls (answered), each idling the main looper so callbacks run.
 * The last test starts its own failing server and holds every DELETE on a semaphore, so the test
 * picks when each refusal arrives.
 */
package app.playlist.ui;

import static app.playlist.ui.TvTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.MainActivity;
import com.garvora.iptv.R;
import com.garvora.iptv.models.Playlist;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;

import okhttp3.OkHttpClient;

import app.data.dao.DataSource;
import app.data.model.ApiResponse;
import app.data.model.Subscription;
import app.data.model.User;
import app.network.ApiService;
import app.network.EventTracker;
import app.network.RetrofitClient;
import stubs.server.AppServer;

/** The TV tab's sync button and server delete for a logged-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    HttpServer server;
    DataSource data;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed and the real port is read back from the server's address on the next
        // line; the credentials given here are the ones setUp logs in with.
        server = AppServer.start(0, "a@b.c:pw");
        System.setProperty("iptv.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        RetrofitClient.setRetrofit(null);
        RetrofitClient.setAuthRetrofit(null);
        new EventTracker(RuntimeEnvironment.getApplication()).setValue("gdpr", "1");
        data = new DataSource(RuntimeEnvironment.getApplication());
        // Login goes through the default, unauthorized client; a refused login gives a null body
        // and setUp fails on getUser.
        ApiResponse login = RetrofitClient.Companion.getDefaultClient().create(ApiService.class).login("a@b.c", "pw").execute().body();
        User user = login.getUser();
        // The token is copied onto the user before saving, so the stored user carries what
        // getAccessToken later hands to authorized clients.
        user.setToken(login.getToken());
        data.saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("iptv.api.url");
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds, idling the main looper each time so a
     * toast posted from a network callback gets shown; the final assertEquals reports the last
     * toast seen if the expected one never came.
     */
    static void waitFor(String toast) throws InterruptedException {
        for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the app's calls to the server are answered, then runs their callbacks. */
    void answered() throws InterruptedException {
        // Counts running calls on the client built for the stored token; if none are running the
        // loop ends at once and only the single idle runs.
        OkHttpClient client = (OkHttpClient) RetrofitClient.getAuthorizedClient(data.getAccessToken()).callFactory();
        for (int i = 0; i < 200 && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(25);
        idle();
    }

    @Test
    public void syncNeedsASubscriptionThenStoresTheServersIdsAndDeleteReachesTheServer() throws Exception {
        data.addPlaylist(new Playlist("News", "http://127.0.0.1:9/news.m3u", "WEB"));
        data.addPlaylist(new Playlist("Local", "content://files/local.m3u", "FILE"));
        MainActivity[] started = new MainActivity[1];
        TvTabTest.openTv(started).findViewById(R.id.btnSyncPlaylist).performClick();
        // With no subscription stored the refusal toast is shown at once, before any request, so
        // no waiting is needed.
        assertEquals("You have not activate your subscription yet", ShadowToast.getTextOfLatestToast());

        data.saveSubscription(new Subscription("s1", "o1", "t1", 1, null, null, true, null));
        // The tab is opened again in a new MainActivity after the subscription is saved; started
        // now holds that activity.
        View tv = TvTabTest.openTv(started);
        tv.findViewById(R.id.btnSyncPlaylist).performClick();
        waitFor("Playlists synced");
        // The button is enabled again once the sync has been answered.
        assertTrue(tv.findViewById(R.id.btnSyncPlaylist).isEnabled());
        // Both rows remain, the FILE one included, and only the web playlist's server id is
        // checked.
        assertEquals(2, data.loadPlaylists().size());
        assertNotNull(data.findPlaylistByUrl("http://127.0.0.1:9/news.m3u").getServerId());
        RecyclerView rv = tv.findViewById(R.id.rvPlaylists);
        assertEquals(2, rv.getAdapter().getItemCount());

        // A left swipe on row 0 deletes it; answered waits for the delete, and the server's own
        // list, fetched directly, must then be empty.
        TvTabTest.swipe(rv, 0, ItemTouchHelper.LEFT);
        answered();
        ApiService api = RetrofitClient.getAuthorizedClient(data.getAccessToken()).create(ApiService.class);
        assertTrue(api.getPlaylists().execute().body().getPlaylists().isEmpty());
        assertEquals(1, data.loadPlaylists().size()); // the server's answer keeps it deleted here
    }

    @Test
    public void aSyncAnsweredAfterLeavingTheTabIsStillStored() throws Exception {
        data.addPlaylist(new Playlist("News", "http://127.0.0.1:9/news.m3u", "WEB"));
        data.saveSubscription(new Subscription("s1", "o1", "t1", 1, null, null, true, null));
        MainActivity[] started = new MainActivity[1];
        // Switching to the home tab right after the click means the answer arrives while the TV
        // fragment is no longer shown.
        TvTabTest.openTv(started).findViewById(R.id.btnSyncPlaylist).performClick();
        ((BottomNavigationView) started[0].findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_home);
        answered();
        assertNotNull(data.findPlaylistByUrl("http://127.0.0.1:9/news.m3u").getServerId());
    }

    @Test
    public void serverErrorsWithoutAJsonBodyShowTheGenericMessage() throws Exception {
        // No permits at start, so every DELETE handler blocks in acquire until the test releases
        // one.
        Semaphore answer = new Semaphore(0);
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            // each delete is answered, with an empty body, when the test lets it
            boolean delete = ex.getRequestMethod().equals("DELETE");
            if (delete) answer.acquireUninterruptibly();
            byte[] body = delete ? new byte[0] : "<html>down</html>".getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; other methods get an HTML body
            // with the 500, so no error answer is JSON.
            ex.sendResponseHeaders(500, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        failing.start();
        System.setProperty("iptv.api.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/api/");
        // Only the authorized Retrofit is reset, because login already went through the default
        // client in setUp.
        RetrofitClient.setAuthRetrofit(null);
        try {
            data.addPlaylist(new Playlist("News", "http://127.0.0.1:9/news.m3u", "WEB"));
            data.addPlaylist(new Playlist("Sport", "http://127.0.0.1:9/sport.m3u", "WEB"));
            data.saveSubscription(new Subscription("s1", "o1", "t1", 1, null, null, true, null));
            MainActivity[] started = new MainActivity[1];
            View tv = TvTabTest.openTv(started);
            tv.findViewById(R.id.btnSyncPlaylist).performClick();
            answered();
            assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
            assertTrue(tv.findViewById(R.id.btnSyncPlaylist).isEnabled());

            // Clearing toasts stops the next assertion from passing on the sync's message.
            ShadowToast.reset();
            TvTabTest.swipe(tv.findViewById(R.id.rvPlaylists), 0, ItemTouchHelper.LEFT);
            // One permit lets exactly the first held delete be answered.
            answer.release();
            answered();
            assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
            // One of the two stored playlists remains after the refused delete.
            assertEquals(1, data.loadPlaylists().size());

            // the next refusal comes after the tab was left
            TvTabTest.swipe(tv.findViewById(R.id.rvPlaylists), 0, ItemTouchHelper.LEFT);
            ((BottomNavigationView) started[0].findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_home);
            // Idling before the release makes the tab switch finish before the delete is answered.
            idle();
            answer.release();
            answered();
            assertEquals(0, data.loadPlaylists().size());
        } finally {
            // Extra permits free any handler still blocked, so no handler thread is left waiting
            // when the server stops.
            answer.release(2);
            failing.stop(0);
        }
    }
}
