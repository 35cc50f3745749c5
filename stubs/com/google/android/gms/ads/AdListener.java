// Stand-in for Google Mobile Ads (no registry serves it): no ad server behind it.
package com.google.android.gms.ads;

/** Callbacks of an ad; the letters are the names the app calls them by. */
public class AdListener {
    /** The ad loaded. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad opened. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The user left the app from the ad. */
    public void d() {
    }
}
