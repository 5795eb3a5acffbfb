/*
 * Robolectric tests of the screens reached from the settings tab: app info, the subscription
 * purchase screen, and the walkthrough with its login hand-off. Billing runs against the in-memory
 * TestStore, which each test starts empty. The auth Retrofit client is reset before and after each
 * test, and the ad helper, the local HTTP server and the iptv.api.url property are cleaned up
 * afterwards. The subscription tests add products and purchases to the store, and one of them sets
 * iptv.api.url to a local server to capture the request the app sends.
 */
package com.garvora.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.TestStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import app.iptv.IptvBuildConfig;
import app.network.AdHelper;
import app.network.EventTracker;
import app.network.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Only the restore test starts a server; tearDown stops it when it is set.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        TestStore.clear();
        // Set to null both before and after each test, so no Retrofit instance carries over from
        // one test to the next.
        RetrofitClient.setAuthRetrofit(null);
    }

    @After
    public void tearDown() {
        TestStore.clear();
        RetrofitClient.setAuthRetrofit(null);
        AdHelper.Companion.release();
        if (server != null) server.stop(0);
        // Cleared so later tests do not send requests to the server that was just stopped.
        System.clearProperty("iptv.api.url");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // First checks that the started intent targets the expected class, then builds that
        // activity from the same intent. This covers both the navigation and the screen it leads
        // to.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The idle runs posted work, such as the billing callbacks the stub posts to the main
        // looper, before the caller asserts.
        idle();
        return activity;
    }

    @Test
    public void settingsOpensAppInfoSubscriptionAndLogin() {
        // The value is stored before MainActivity is built, so that its setup already sees it.
        new EventTracker(app).setValue("gdpr", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_settings);
        idle();
        // requireView throws when the fragment has no view, so the settings fragment must already
        // be attached and laid out.
        android.view.View settings = main.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT").requireView();
        ShadowActivity shadowMain = shadowOf(main);

        settings.findViewById(R.id.rowAppInfo).performClick();
        AppInfoActivity info = open(AppInfoActivity.class, shadowMain.getNextStartedActivity());
        assertEquals("Version 1.3.1", text(info, R.id.appVersion));

        // the empty store: bullets for prices, the button disabled, an error toast
        settings.findViewById(R.id.rowSubscription).performClick();
        BuySubscriptionActivity buy = open(BuySubscriptionActivity.class, shadowMain.getNextStartedActivity());
        assertEquals("\u2022\u2022\u2022", text(buy, R.id.subMonthlyPrice));
        assertEquals("\u2022\u2022\u2022", text(buy, R.id.subYearlyPrice));
        assertFalse(buy.findViewById(R.id.btnPurchase).isEnabled());
        assertEquals("Some error occurred while retrieving billing information, try again later",
                ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rowLogin).performClick();
        WalkThroughActivity walk = open(WalkThroughActivity.class, shadowMain.getNextStartedActivity());
        // The walkthrough starts the login for a result, so it can act on the login's answer, as
        // the next test checks.
        walk.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult login = shadowOf(walk).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1101, login.requestCode);
    }

    @Test
    public void walkthroughSlidesAndPassesOnTheLoginResult() {
        WalkThroughActivity ok = open(WalkThroughActivity.class, new Intent(app, WalkThroughActivity.class));
        TextView slide = ok.findViewById(R.id.tvSlide);
        assertEquals("Sync with cloud", slide.getText().toString());
        // Three seconds of looper time move the slide on to its second text.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("Access playlist from anywhere & any\ndevice",
                ((TextView) ok.findViewById(R.id.tvSlide)).getText().toString());

        ok.findViewById(R.id.loginButton).performClick();
        // receiveResult delivers the login's answer as if LoginActivity had returned. RESULT_OK
        // with an empty intent finishes the walkthrough with the same code.
        shadowOf(ok).receiveResult(shadowOf(ok).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertTrue(ok.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());

        WalkThroughActivity cancelled = open(WalkThroughActivity.class, new Intent(app, WalkThroughActivity.class));
        cancelled.findViewById(R.id.loginButton).performClick();
        // A cancelled answer with null data also finishes the walkthrough, passing RESULT_CANCELED
        // on.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void subscriptionShowsPricesAndBuyingAnswersUnpaid() {
        // The yearly product is added first, yet each price must land in its own field, so the
        // screen places prices by id, not by answer order.
        TestStore.addProduct(IptvBuildConfig.YEARLY_SUBSCRIPTION_ID, "$9.99");
        TestStore.addProduct(IptvBuildConfig.MONTHLY_SUBSCRIPTION_ID, "$1.99");
        BuySubscriptionActivity buy = open(BuySubscriptionActivity.class, new Intent(app, BuySubscriptionActivity.class));
        assertEquals("$1.99", text(buy, R.id.subMonthlyPrice));
        assertEquals("$9.99", text(buy, R.id.subYearlyPrice));
        assertTrue(buy.findViewById(R.id.btnPurchase).isEnabled());

        buy.findViewById(R.id.subYearlyLayout).performClick();
        // The billing stub answers 3 (billing unavailable) with no purchases, so no purchase can
        // be recorded.
        buy.findViewById(R.id.btnPurchase).performClick();
        idle();
        // The unavailable answer shows no toast and leaves no active subscription. This holds
        // because the store had products, so no earlier error toast was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new DataSource(app).isSubscriptionActive());
    }

    @Test
    public void ownedSubscriptionIsRestoredThroughTheServerAndNotSoldAgain() throws Exception {
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request is recorded as path, Authorization header and body, and is answered 402
        // with a message, so verification always fails.
        server.createContext("/api/", ex -> {
            asked.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"message\":\"purchase could not be verified\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(402, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("iptv.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        User user = new User();
        user.setId("1");
        user.setEmail("a@b.c");
        user.setToken("tok");
        // The saved user's token is what the request sends as Bearer tok.
        new DataSource(app).saveUser(user);
        TestStore.addProduct(IptvBuildConfig.MONTHLY_SUBSCRIPTION_ID, "$1.99");
        TestStore.addProduct(IptvBuildConfig.YEARLY_SUBSCRIPTION_ID, "$9.99");
        // The store already holds a monthly purchase with token purchase-1, so pressing buy finds
        // it owned instead of starting a purchase.
        TestStore.addPurchase(IptvBuildConfig.MONTHLY_SUBSCRIPTION_ID, "purchase-1");

        BuySubscriptionActivity buy = open(BuySubscriptionActivity.class, new Intent(app, BuySubscriptionActivity.class));
        buy.findViewById(R.id.btnPurchase).performClick();
        assertEquals("You have already taken the subscription", ShadowToast.getTextOfLatestToast());

        // Waits up to about five seconds for requests to arrive; the assert below reads only the
        // first one.
        for (int i = 0; i < 200 && asked.size() < 2; i++) {
            Thread.sleep(25);
            idle();
        }
        // The extra 100 ms and idle let the app handle the 402 answer before the subscription
        // state is checked.
        Thread.sleep(100);
        idle();
        assertEquals("/api/user/activate_subscription Bearer tok "
                + "{\"sku\":\"subscription_monthly\",\"purchaseToken\":\"purchase-1\"}", asked.get(0));
        assertFalse(new DataSource(app).isSubscriptionActive());
    }
}
