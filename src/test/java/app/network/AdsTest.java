/*
 * Checks the consent dialog that MainActivity shows, AdManager's forwarding of MoPub callbacks to
 * its screen, and the rule that tab switches show an interstitial on every third switch unless a
 * subscription is active. The choice is stored by EventTracker under "gdpr" and mirrored in
 * MoPub's PersonalInfoManager. Private fields of AdManager and the SDK objects are read by
 * reflection, so SDK callbacks can be fired directly and an always-ready interstitial swapped in.
 * tearDown releases AdHelper and revokes consent so no test inherits another's state.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.garvora.iptv.MainActivity;
import com.garvora.iptv.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.dao.DataSource;
import app.data.model.Subscription;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The SDK's consent manager is shared across activities, which is why tearDown must reset it.
     */
    private final PersonalInfoManager consent = MoPub.getPersonalInformationManager();

    /** A screen that implements AdManager.Listener, as PlayerActivity does. */
    static class ListeningContext extends ContextWrapper implements AdManager.Listener {
        /**
         * Records callback names in arrival order, so assertions check order as well as count.
         */
        final List<String> heard = new ArrayList<>();
        ListeningContext(Context base) { super(base); }
        @Override public void onAdLoaded() { heard.add("loaded"); }
        @Override public void onAdClosed() { heard.add("closed"); }
        @Override public void onAdFailed() { heard.add("failed"); }
    }

    /** An interstitial that is always ready and counts show() calls (the stand-in never fills). */
    static class ReadyInterstitial extends MoPubInterstitial {
        int shown;
        ReadyInterstitial(Context context) { super(context, "test"); }
        /**
         * Always reporting ready lets AdManager reach its show call, and shown counts how often it
         * does.
         */
        @Override public boolean isReady() { return true; }
        @Override public boolean show() { shown++; return true; }
    }

    @After
    public void tearDown() {
        AdHelper.Companion.release();
        consent.revokeConsent();
    }

    private static void idle() {
        // Runs everything queued on the main looper; the tests call it after each action that
        // posts work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own runtime class, not
        // inherited ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private Fragment consentDialog(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("CONSENT_DIALOG");
    }

    @Test
    public void acceptIsRecordedGrantedAndNotAskedAgain() {
        // With no stored choice, the first launch shows the dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        consentDialog(activity).requireView().findViewById(R.id.acceptButton).performClick();
        idle();
        assertEquals("1", new EventTracker(app).getValue("gdpr"));
        assertTrue(consent.canCollectPersonalInformation());
        assertNull(consentDialog(activity));

        // Revoking only the SDK's consent is not enough to ask again: the stored "1" keeps the
        // dialog away and consent is granted again at launch.
        consent.revokeConsent();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(consentDialog(again));
        assertTrue(consent.canCollectPersonalInformation());
    }

    @Test
    public void declineIsRecordedAndRevoked() {
        // The SDK already allows collection, yet the dialog still appears, because no choice is
        // stored under "gdpr".
        consent.grantConsent();
        // the open dialog survives a rotation, still one
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.consent.ConsentDialog).count());
        consentDialog(activity).requireView().findViewById(R.id.declineText).performClick();
        idle();
        assertEquals("0", new EventTracker(app).getValue("gdpr"));
        assertFalse(consent.canCollectPersonalInformation());
        assertNull(consentDialog(activity));
    }

    @Test
    public void adManagerPassesEachSdkCallbackOn() throws Exception {
        // An AdHelper is created before the AdManager; tearDown's release undoes it.
        new AdHelper(app);
        ListeningContext screen = new ListeningContext(app);
        AdManager ads = new AdManager(screen);
        // Loading in this environment reports a failure, so "failed" is heard first.
        ads.loadAd();
        idle();
        assertEquals(Arrays.asList("failed"), screen.heard);
        MoPubInterstitial interstitial = field(ads, "interstitial");
        // The listener AdManager registered with the interstitial is called directly to fire a
        // load and a dismissal.
        MoPubInterstitial.InterstitialAdListener sdk = field(interstitial, "listener");
        sdk.onInterstitialLoaded(interstitial);
        sdk.onInterstitialDismissed(interstitial);
        assertEquals(Arrays.asList("failed", "loaded", "closed"), screen.heard);

        FrameLayout container = new FrameLayout(app);
        // attachBanner adds a MoPubView as the container's first child, kept GONE until a banner
        // loads.
        ads.attachBanner(container);
        MoPubView banner = (MoPubView) container.getChildAt(0);
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        MoPubView.BannerAdListener bannerSdk = field(banner, "listener");
        bannerSdk.onBannerLoaded(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // After destroy the banner is removed and a late SDK failure adds nothing, so three
        // callbacks remain.
        ads.destroy();
        assertEquals(0, container.getChildCount());
        sdk.onInterstitialFailed(interstitial, null);
        assertEquals(3, screen.heard.size());
    }

    /** Switches Library, Settings, Home, ... and lists the interstitials shown after each switch. */
    private List<Integer> shownAfterEachSwitch(MainActivity activity, int switches) throws Exception {
        // Every switch selects a different tab, and the ready interstitial makes each show attempt
        // count; with six switches the counts read 0, 0, 1, 1, 1, 2, so the third and sixth
        // switches show one.
        AdManager ads = field(activity, "adManager");
        ReadyInterstitial ready = new ReadyInterstitial(activity);
        Field f = AdManager.class.getDeclaredField("interstitial");
        f.setAccessible(true);
        f.set(ads, ready);
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        int[] tabs = {R.id.action_library, R.id.action_settings, R.id.action_home};
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < switches; i++) {
            navigation.setSelectedItemId(tabs[i % 3]);
            idle();
            shown.add(ready.shown);
        }
        return shown;
    }

    @Test
    public void everyThirdTabSwitchShowsAnInterstitialUnlessPremium() throws Exception {
        // A stored consent keeps the dialog from covering the tabs.
        new EventTracker(app).setValue("gdpr", "1");
        MainActivity free = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNotNull(field(field(free, "adManager"), "interstitial")); // requested in onResume
        assertEquals(Arrays.asList(0, 0, 1, 1, 1, 2), shownAfterEachSwitch(free, 6));

        // With an active subscription saved before launch, ads are disabled: no interstitial is
        // requested, attachBanner adds nothing, and no switch shows an ad.
        new DataSource(app).saveSubscription(new Subscription("1", "o", "p", 1, "d", "e", true, "t"));
        MainActivity premium = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertFalse(AdHelper.Companion.isAdEnabled());
        AdManager ads = field(premium, "adManager");
        assertNull(field(ads, "interstitial"));
        FrameLayout container = new FrameLayout(app);
        ads.attachBanner(container);
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList(0, 0, 0), shownAfterEachSwitch(premium, 3));
    }
}
