// Stand-in for Google Mobile Ads (no registry serves it): a banner view with no ad server behind it.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class PublisherAdView extends View {
    /** What the last load asked for. */
    public PublisherAdRequest request;
    private AdListener listener;

    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, while the library's loadAd throws unless an ad size and unit ID were set.
     */
    public void setAdSizes(AdSize... sizes) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: with no server, reports it loaded on the main looper. */
    public void loadAd(PublisherAdRequest request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }
}
