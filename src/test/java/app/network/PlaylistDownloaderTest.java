/*
 * Runs PlaylistDownloader and the authorized Retrofit client against a local JDK HttpServer on a
 * free port. The server answers /list.m3u with a small playlist and every other path with 404, and
 * it records the Authorization header of the last request. RetrofitClient's cached instances are
 * cleared before and after each test so no client built for another base URL is reused. Download
 * results are waited for by idling the main looper, and every callback also notes whether it ran
 * there.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.NetworkErrorException;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDownloaderTest {
    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread.
     */
    private volatile String authorization;
    private Object result;
    /**
     * ANDed by every callback, so it stays true only if all of them ran on the main looper.
     */
    private boolean onMain = true;

    @Before
    public void startServer() throws Exception {
        RetrofitClient.setCustomRetrofit(null);
        RetrofitClient.setAuthRetrofit(null);
        // Port 0 lets the system pick a free port, read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            byte[] body = "#EXTM3U\n#EXTINF:-1,One\nhttp://s/1\n".getBytes(StandardCharsets.UTF_8);
            boolean found = ex.getRequestURI().getPath().equals("/list.m3u");
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        // Set only by the bearer-token test; cleared so later tests use the default API URL.
        System.clearProperty("iptv.api.url");
        RetrofitClient.setCustomRetrofit(null);
        RetrofitClient.setAuthRetrofit(null);
    }

    private Object download(String url) throws InterruptedException {
        result = null;
        PlaylistDownloader downloader = new PlaylistDownloader();
        // The listener is set after download starts; the loop below only delivers results by
        // idling the main looper, by which time the listener is in place.
        downloader.download(url);
        downloader.setListener(new PlaylistDownloader.PlaylistDownloadListener() {
            @Override
            public void onContentLoaded(String fileContent) {
                onMain &= Looper.myLooper() == Looper.getMainLooper();
                result = fileContent;
            }

            @Override
            public void onDownloadError(Throwable t) {
                onMain &= Looper.myLooper() == Looper.getMainLooper();
                result = t;
            }
        });
        // Up to 200 tries of 25 ms, about five seconds, before giving up with whatever result
        // holds.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void downloadsContentAndMapsFailures() throws Exception {
        assertEquals("#EXTM3U\n#EXTINF:-1,One\nhttp://s/1\n", download(base + "list.m3u"));
        // A 404 reaches the listener as a FileNotFoundException.
        assertTrue(String.valueOf(result), download(base + "missing.m3u") instanceof FileNotFoundException);
        int closedPort = server.getAddress().getPort();
        // With the server stopped the port refuses connections, which reaches the listener as a
        // NetworkErrorException.
        server.stop(0);
        server = null;
        Object failure = download("http://127.0.0.1:" + closedPort + "/list.m3u");
        assertTrue(String.valueOf(failure), failure instanceof NetworkErrorException);
        assertTrue("callbacks run on the main thread", onMain);
    }

    @Test
    public void authorizedClientSendsBearerToken() throws Exception {
        // Points the API base at the local server's /api/; the 404 is expected, since only
        // /list.m3u exists and only the sent header matters.
        System.setProperty("iptv.api.url", base + "api/");
        int code = RetrofitClient.Companion.getAuthorizedClient("tok-1").create(ApiService.class)
                .getPlaylists().execute().code();
        assertEquals(404, code);
        assertEquals("Bearer tok-1", authorization);
    }
}
