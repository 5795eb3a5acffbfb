package app.playlist.ui;

import static app.playlist.ui.TvTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        server = AppServer.start(0, "a@b.c:pw");
        System.setProperty("iptv.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        RetrofitClient.setRetrofit(null);
        RetrofitClient.setAuthRetrofit(null);
        new EventTracker(RuntimeEnvironment.getApplication()).setValue("gdpr", "1");
        data = new DataSource(RuntimeEnvironment.getApplication());
        ApiResponse login = RetrofitClient.Companion.getDefaultClient().create(ApiService.class).login("a@b.c", "pw").execute().body();
        User user = login.getUser();
        user.setToken(login.getToken());
        data.saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("iptv.api.url");
    }

    static void waitFor(String toast) throws InterruptedException {
        for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncNeedsASubscriptionThenStoresTheServersIdsAndDeleteReachesTheServer() throws Exception {
        data.addPlaylist(new Playlist("News", "http://127.0.0.1:9/news.m3u", "WEB"));
        data.addPlaylist(new Playlist("Local", "content://files/local.m3u", "FILE"));
        MainActivity[] started = new MainActivity[1];
        TvTabTest.openTv(started).findViewById(R.id.btnSyncPlaylist).performClick();
        assertEquals("You have not activate your subscription yet", ShadowToast.getTextOfLatestToast());

        data.saveSubscription(new Subscription("s1", "o1", "t1", 1, null, null, true, null));
        View tv = TvTabTest.openTv(started);
        tv.findViewById(R.id.btnSyncPlaylist).performClick();
        waitFor("Playlists synced");
        assertTrue(tv.findViewById(R.id.btnSyncPlaylist).isEnabled());
        assertEquals(2, data.loadPlaylists().size());
        assertNotNull(data.findPlaylistByUrl("http://127.0.0.1:9/news.m3u").getServerId());
        RecyclerView rv = tv.findViewById(R.id.rvPlaylists);
        assertEquals(2, rv.getAdapter().getItemCount());

        TvTabTest.swipe(rv, 0, ItemTouchHelper.LEFT);
        ApiService api = RetrofitClient.getAuthorizedClient(data.getAccessToken()).create(ApiService.class);
        for (int i = 0; i < 200 && !api.getPlaylists().execute().body().getPlaylists().isEmpty(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(api.getPlaylists().execute().body().getPlaylists().isEmpty());
        assertEquals(1, data.loadPlaylists().size());
    }
}
