// Stand-in for Google Mobile Ads (no registry serves it): no ad server behind it; a shown ad is a
// plain placeholder dialog.
package com.google.android.gms.ads.doubleclick;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    /** The ad's state. */
    public final State a = new State();
    private final Context context;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    /** With no server, the ad is loaded and reported so on the main looper. */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a.loaded = true;
            a.listener.a();
        });
    }

    public final class State {
        private AdListener listener;
        private boolean loaded;

        /** Sets the ad unit id. */
        public void a(String adUnitId) {
        }

        /** Sets the listener. */
        public void a(AdListener listener) {
            this.listener = listener;
        }

        /** Is the ad loaded. */
        public boolean a() {
            return loaded;
        }

        /** Shows a loaded ad; closing it reports closed. */
        public void c() {
            if (!loaded) return;
            loaded = false;
            listener.b();
            new AlertDialog.Builder(context)
                    .setMessage("Interstitial ad")
                    .setOnDismissListener(dialog -> listener.c())
                    .show();
        }
    }
}
