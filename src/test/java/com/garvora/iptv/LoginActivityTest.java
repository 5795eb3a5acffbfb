package com.garvora.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garvora.iptv.models.Playlist;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.data.dao.DataSource;
import app.data.model.User;
import app.network.AdHelper;
import app.network.ApiService;
import app.network.EventTracker;
import app.network.RetrofitClient;
import stubs.server.AppServer;

/** Login and the start check against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Resetting before the server starts lets emptyFieldShowsItsErrorAndSendsNothing check
        // that no Retrofit was built during the test.
        reset();
        server = AppServer.start(0, "a@b.c:pw");
        System.setProperty("iptv.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("iptv.api.url");
        reset();
        AdHelper.Companion.release();
    }

    private static void reset() {
        RetrofitClient.setRetrofit(null);
        RetrofitClient.setAuthRetrofit(null);
    }

    /**
     * Asserts nothing itself; callers assert afterwards, so a timeout fails with the value
     * actually seen.
     */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void submit(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    private static CharSequence error(Activity login, int layout) {
        return ((TextInputLayout) login.findViewById(layout)).getError();
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields blank give both errors; with only an email, just the password error remains.
        submit(login, "", "");
        assertEquals("Email is required", String.valueOf(error(login, R.id.emailLayout)));
        assertEquals("Password is required", String.valueOf(error(login, R.id.passwordLayout)));
        submit(login, "a@b.c", "");
        assertNull(error(login, R.id.emailLayout));
        assertEquals("Password is required", String.valueOf(error(login, R.id.passwordLayout)));
        assertEquals(View.GONE, login.findViewById(R.id.loginProgress).getVisibility());
        // getRetrofit stays null because setup and stopServer both null it and no request created
        // it.
        assertNull("no client was built, so nothing was sent", RetrofitClient.getRetrofit());
    }

    @Test
    public void refusedLoginShowsServerMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A wrong password leaves the activity open with the button enabled and no user stored.
        submit(login, "a@b.c", "wrong");
        poll(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        assertNull(new DataSource(context).getUser());
    }

    @Test
    public void loginFromWalkThroughStoresUserAndPassesOkBack() throws Exception {
        WalkThroughActivity walk = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        walk.findViewById(R.id.loginButton).performClick();
        // The walkthrough starts login for a result, and login is then built with that same
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(walk).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        submit(login, "a@b.c", "pw");
        // Success finishes login with RESULT_OK, and the stored token must get a 200 from the
        // subscription check.
        poll(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        DataSource data = new DataSource(context);
        assertEquals("a@b.c", data.getUser().getEmail());
        assertNotNull(data.getAccessToken());
        // the stored token is accepted by the server
        assertEquals(200, RetrofitClient.Companion.getAuthorizedClient(data.getAccessToken())
                .create(ApiService.class).verifySubscription().execute().code());

        // Passing the OK result back makes the walkthrough finish with RESULT_OK too.
        shadowOf(walk).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(walk.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(walk).getResultCode());
    }

    @Test
    public void startCheckVerifiesFreeUserThenRefreshesPlaylists() throws Exception {
        DataSource data = new DataSource(context);
        User user = new User();
        user.setId("1");
        user.setEmail("a@b.c");
        // A real token from the server is stored, so the start check is made as a logged-in user.
        user.setToken(RetrofitClient.Companion.getDefaultClient().create(ApiService.class)
                .login("a@b.c", "pw").execute().body().getToken());
        data.saveUser(user);
        data.addPlaylist(new Playlist(0, "Web", "http://127.0.0.1:1/a.m3u", "WEB", false, "7", false));
        // Set before MainActivity starts, as in the other TV tab tests.
        new EventTracker(context).setValue("gdpr", "1");

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Printed lines go to the buffer until the finally restores System.out, even if poll
        // throws.
        System.setOut(new PrintStream(log, true));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // the stand-in logs a request after answering it
            poll(() -> data.loadPlaylists().get(0).getServerId() == null && log.toString().contains("verify"));
        } finally {
            System.setOut(out);
        }
        // The log is the failure message, so a missing request shows what was printed instead.
        assertTrue(log.toString(), log.toString().contains("GET /api/user/verify_subscription -> 200"));
        // After the start check the playlist's server id is cleared.
        assertNull(data.loadPlaylists().get(0).getServerId());
    }
}
