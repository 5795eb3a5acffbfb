// Stand-in for the MoPub ad SDK's banner view. There is no ad server: it stays an empty View and every
// loadAd() ends in BannerAdListener.onBannerFailed(NO_FILL), posted to the main looper. It never fills.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MoPubView extends View {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
    }

    private String adUnitId;
    private BannerAdListener listener;
    private boolean autorefreshEnabled = true;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Only recorded; the stand-in never refreshes. */
    public void setAutorefreshEnabled(boolean enabled) {
        autorefreshEnabled = enabled;
    }

    public void loadAd() {
        if (destroyed) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
