/*
 * Wraps one banner view and one interstitial for a screen behind the global ad switch in AdHelper,
 * which is read again on every attach, load and show. The host calls attachBanner once its
 * container exists and forwards its lifecycle to pause, resume, stop and destroy. It must call
 * loadAd before showInterstitial, because showing needs a ready interstitial. Interstitial load,
 * failure and dismissal reach the host through Listener.
 */
package app.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

/**
 * One banner and one interstitial for a screen. Nothing is requested or shown while
 * AdHelper.Companion.isAdEnabled() is false. A context that implements Listener hears the
 * interstitial's callbacks.
 */
public final class AdManager {
    public interface Listener {
        void onAdLoaded();

        void onAdClosed();

        void onAdFailed();
    }

    private static final String BANNER_AD_UNIT_ID = "banner";
    private static final String INTERSTITIAL_AD_UNIT_ID = "interstitial";

    private final Context context;
    private Listener listener;
    private MoPubView banner;
    private MoPubInterstitial interstitial;

    public AdManager(Context context) {
        this.context = context;
        // Only a context that implements Listener is kept; with any other context, interstitial
        // events are dropped.
        if (context instanceof Listener) listener = (Listener) context;
    }

    /** Adds a banner to the container and requests it. */
    public void attachBanner(ViewGroup container) {
        // A non-null banner makes repeat calls do nothing, so at most one banner is added per
        // manager until destroy clears it.
        if (!AdHelper.Companion.isAdEnabled() || container == null || banner != null) return;
        banner = new MoPubView(context);
        banner.setAdUnitId(BANNER_AD_UNIT_ID);
        // Loaded banners become visible and failed ones GONE, so a failed request leaves no empty
        // space in the container.
        banner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                view.setVisibility(View.GONE);
            }
        });
        container.addView(banner);
        banner.loadAd();
    }

    public void pauseBanner() {
        if (banner != null) banner.setAutorefreshEnabled(false);
    }

    public void resumeBanner() {
        if (banner != null) banner.setAutorefreshEnabled(true);
    }

    /** Requests an interstitial. */
    public void loadAd() {
        if (!AdHelper.Companion.isAdEnabled()) return;
        // The interstitial and its listener are built on the first call and then reused; each
        // later call only requests a new load.
        if (interstitial == null) {
            interstitial = new MoPubInterstitial(context, INTERSTITIAL_AD_UNIT_ID);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial ad) {
                    if (listener != null) listener.onAdLoaded();
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                    if (listener != null) listener.onAdFailed();
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial ad) {
                    if (listener != null) listener.onAdClosed();
                }
            });
        }
        interstitial.load();
    }

    /** Shows the interstitial when one is loaded. */
    public void showInterstitial() {
        // The switch is read again here, so an ad loaded before AdHelper.release() is still not
        // shown; an unready or missing interstitial is skipped silently.
        if (AdHelper.Companion.isAdEnabled() && interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }

    public void pause() {
        pauseBanner();
    }

    public void resume() {
        resumeBanner();
    }

    /**
     * Stopping, like pausing, only halts banner autorefresh; the interstitial is left as it is.
     */
    public void stop() {
        pauseBanner();
    }

    public void destroy() {
        // The listener is cleared first so no late callback reaches the host. The banner leaves
        // its parent before it is destroyed, and the nulled fields let attachBanner and loadAd
        // build fresh ads afterwards.
        listener = null;
        if (banner != null) {
            if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
            banner.destroy();
            banner = null;
        }
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }
}
