// Stand-in for Google Mobile Ads (no registry serves it): no ad server behind it; a shown ad is a
// plain placeholder dialog.
package com.google.android.gms.ads.doubleclick;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here, while the library's loadAd throws when no ad unit ID was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** With no server, the ad is loaded and reported so on the main looper. */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; closing it reports closed. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        new AlertDialog.Builder(context)
                .setMessage("Interstitial ad")
                .setOnDismissListener(dialog -> listener.onAdClosed())
                .show();
    }
}
